/*
 * Composes one release row: a column holding a label with a remove action, a title field and a
 * text field, all built from the release passed for index in releases. Each callback is read back
 * from the composer and rebuilt only when the composer's checks on releases, index or release
 * return true, or when the stored value is the sentinel b3.m_2.a. Title and text edits go through
 * CaptionUpdater cases 0 and 1 and removal through DeckIndexRemover, so the row changes the list
 * releases rather than holding copies of its own.
 */
package app.ui.screens

import app.cards.NewsCardConfig
import release.ReleaseComposables
import widgets.Widgets

@Suppress("UNCHECKED_CAST")
class ReleaseRowContent(
    val index: Int,
    val releases: p3.q_2,
    val release: NewsCardConfig
) : Function3<r3.p_2, b3.m0_2, Int, Unit> {
    override fun invoke(focusModifier: r3.p_2, composer: b3.m0_2, changed: Int) {
        var dirty = changed
        // If neither of the two low bits is set, bit 4 or 2 is added from the composer's check of
        // focusModifier; changed 0 with a true check gives dirty 4.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(focusModifier)) 4 else 2
        }
        // The body is skipped through S() only when dirty masked with 0x13 equals 18 and B()
        // returns true; if bit 2 is clear, as with dirty 4, the mask cannot reach 18 and the body
        // runs.
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.S()
        } else {
            val columnPolicy = c2.y_2.a(c2.i_2.g(8f), r3.b_2.l0, composer, 6)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = r3.a_2.c(composer, r3.m_2.a)
            val nodeFactory = r4.f_2.b
            composer.a0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            b3.t_2.F(composer, columnPolicy, r4.f_2.e)
            b3.t_2.F(composer, columnLocals, r4.f_2.d)
            b3.t_2.F(composer, columnHash, r4.f_2.f)
            b3.t_2.B(composer, r4.f_2.g)
            b3.t_2.F(composer, columnModifier, r4.f_2.c)
            val title = k3.c_2.h(index + 1, "Выпуск ")
            // With a single release the label gets false here and shows no close button.
            val showCloseButton = releases.size > 1
            composer.X(-1633490746)
            val removeInvalid = composer.f(releases) or composer.d(index)
            var remove = composer.M()
            val empty = b3.m_2.a
            if (removeInvalid || remove === empty) {
                // DeckIndexRemover gets releases wrapped in a DeckRepository, the index and case
                // 8; since the checks cover releases and index, a stored remover is not reused
                // after either of them reports a change.
                remove = DeckIndexRemover(app.photo.model.DeckRepository(releases), index, 8)
                composer.h0(remove)
            }
            val onRemove = remove as () -> Unit
            composer.p(false)
            ReleaseComposables.ReleaseLabel(title, showCloseButton, onRemove, composer, 0)
            val releaseTitle = release.title
            composer.X(-1746271574)
            // The title updater is also checked against release, because release is one of the
            // values it is built with.
            val titleInvalid = composer.f(releases) or composer.d(index) or composer.f(release)
            var titleUpdater = composer.M()
            if (titleInvalid || titleUpdater === empty) {
                titleUpdater = CaptionUpdater(releases, index, release, 0)
                composer.h0(titleUpdater)
            }
            val onTitleChange = titleUpdater as (String) -> Unit
            composer.p(false)
            // Passes the focus modifier's change bits on to both fields
            val fieldChanged = (dirty shl 9) and 0x1c00 or 0x180
            // With dirty 4, the shifted value is 0x800 after the mask, and adding 0x180 gives
            // 0x980.
            Widgets.LabeledTextField(
                releaseTitle, onTitleChange, "Название", focusModifier, false, 0, 0,
                composer, fieldChanged, 112
            )
            val releaseText = release.text
            composer.X(-1746271574)
            val textInvalid = composer.f(releases) or composer.d(index) or composer.f(release)
            var textUpdater = composer.M()
            if (textInvalid || textUpdater === empty) {
                textUpdater = CaptionUpdater(releases, index, release, 1)
                composer.h0(textUpdater)
            }
            val onTextChange = textUpdater as (String) -> Unit
            composer.p(false)
            // Here the bits shift by 6 instead of 9: dirty 4 gives 0x100 after masking with 0x380.
            ReleaseComposables.ReleaseField(releaseText, onTextChange, focusModifier, composer, (dirty shl 6) and 0x380)
            composer.p(true)
        }
    }
}
