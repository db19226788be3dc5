/*
 * Renders one summary row for a deck step: step controls wired to four callbacks, an icon for the
 * deck type, a column with the deck title and a summary text, and a close button. The class is
 * itself the two-argument function the caller invokes with a composer and a changed mask. Each
 * child node is opened with composer.a0(), configured through the same four r4.f_2 setters in a
 * fixed order, and finished with composer.p(true). Each callback holder is rebuilt only when
 * composer.f or composer.c flags one of the fields it captures, or when the stored object is the
 * empty marker. The summary text is chosen from deckModel.config by the deck type's ordinal, and
 * counts the parsed custom cards when the mode is CUSTOM.
 */
package app.ui.screens

import app.actions.ActionDispatcherHolder
import ah.AlarmStep
import ah.DeckType
import app.billing.getStageHint
import app.camera2.StyledPanel
import app.cards.CardLevel
import app.cards.CardListCodec
import app.cards.CardMode
import app.cards.ObjectCardConfig
import app.cards.ObjectCardConfigHolder
import app.loaders.DeckSummaryLoaderHolder
import app.stepper.StepperCallbackHolder
import app.ui.theme.AppTheme
import java.util.Locale
import app.slider.k4_2

/**
 * Holds every input of one summary row as fields and implements the two-argument function type, so
 * it can be passed where a function of composer and changed is expected. None of the fields are
 * changed here; the callback holders capture them when they are rebuilt.
 */
class DeckSummaryContent(
    val compact: Boolean,
    val enabled: Boolean,
    val stateHolder: b3.j1_2<*>,
    val onConfirm: (Any?) -> Unit,
    val countState: b3.p1_2,
    val ratio: Float,
    val onDismiss: (Any?) -> Unit,
    val onClose: () -> Unit,
    val deckModel: AlarmStep,
) : (Any?, Any?) -> Any? {
    /**
     * Both arguments are cast without a check: a composerArg that is not b3.m0_2, or a changed
     * that is not a Number, throws ClassCastException before anything is emitted.
     */
    override fun invoke(
        composerArg: Any?,
        changed: Any?
    ): Any? {
        val composer = composerArg as b3.m0_2
        // Only the low two bits of changed are tested. With changed = 6, 6 and 3 is 2, so if
        // composer.B() also returns true the body is replaced by composer.S(). With changed = 1 or
        // 3 the full branch always runs.
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.S()
        } else {
            val verticalAlignment = r3.b_2.j0
            // Row measure policy. nodeFactory and the four r4.f_2 setters fetched below are reused
            // unchanged by the box and the column further down, so a change to the setter order
            // must be made in all three places.
            val rowPolicy = c2.k1_2.a(c2.i_2.a, verticalAlignment, composer, 48)
            val rowKeyHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val modifier = r3.m_2.a
            val rowModifier = r3.a_2.c(composer, modifier)
            val nodeFactory = r4.f_2.b
            composer.a0()
            // composer.S chooses between composer.k(nodeFactory) and composer.k0(). Every node in
            // this method follows the same sequence: a0, then k or k0, then the setters.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = r4.f_2.e
            b3.t_2.F(composer, rowPolicy, setMeasurePolicy)
            val setLocals = r4.f_2.d
            b3.t_2.F(composer, rowLocals, setLocals)
            val setKeyHash = r4.f_2.f
            b3.t_2.F(composer, rowKeyHash, setKeyHash)
            val applyKeyHash = r4.f_2.g
            // In the row the key hash is applied through b3.t_2.B. The box and the column instead
            // pass the hash and both setters to s9.b_2.n.
            b3.t_2.B(composer, applyKeyHash)
            val setModifier = r4.f_2.c
            b3.t_2.F(composer, rowModifier, setModifier)

            composer.X(-1633490746)
            // Kotlin's or on Booleans evaluates both sides, so composer.f runs for stateHolder and
            // for onConfirm even when the first call already returns true.
            val confirmChanged = composer.f(stateHolder) or composer.f(onConfirm)
            var confirmAction = composer.M()
            val empty = b3.m_2.a
            // A new ActionDispatcherHolder is built and handed to h0 only when an input is flagged
            // or the object from M is the empty marker. Otherwise that object is reused as the
            // click callback.
            if (confirmChanged || confirmAction === empty) {
                confirmAction = ActionDispatcherHolder(onConfirm, 19, stateHolder)
                composer.h0(confirmAction)
            }
            val onConfirmClick = confirmAction as Function0<*>
            // Each X(...) opened before a callback lookup is paired with a p(false) right after
            // it, so keep them paired when adding or removing a lookup.
            composer.p(false)

            composer.X(-1633490746)
            // ratio is a Float, so it goes through composer.c rather than composer.f.
            val countChanged = composer.f(countState) or composer.c(ratio)
            var countCallback = composer.M()
            if (countChanged || countCallback === empty) {
                countCallback = StepperCallbackHolder(ratio, countState, 2)
                composer.h0(countCallback)
            }
            val onCountChange = countCallback as Function1<*, *>
            composer.p(false)

            composer.X(-1224400529)
            // The check lists all five values that StepperCallback captures. A value added to its
            // constructor but left out here would leave the older instance, built with the old
            // value, in use.
            val stepperChanged = composer.f(countState) or composer.c(ratio) or composer.f(stateHolder) or
                composer.f(onConfirm) or composer.f(onDismiss)
            var stepperCallback = composer.M()
            if (stepperChanged || stepperCallback === empty) {
                stepperCallback = StepperCallback(ratio, onConfirm, onDismiss, countState, stateHolder)
                composer.h0(stepperCallback)
            }
            val onApply = stepperCallback as Function0<*>
            composer.p(false)

            composer.X(-1746271574)
            // Covers the three fields passed to DeckSummaryLoaderHolder. The holder does not
            // capture ratio or onDismiss, so they are not checked.
            val loaderChanged = composer.f(countState) or composer.f(stateHolder) or composer.f(onConfirm)
            var loaderAction = composer.M()
            if (loaderChanged || loaderAction === empty) {
                loaderAction = DeckSummaryLoaderHolder(onConfirm, countState, stateHolder, 12)
                composer.h0(loaderAction)
            }
            val onLoad = loaderAction as Function0<*>
            composer.p(false)

            // The four resolved callbacks are passed in a fixed order: confirm, count change,
            // apply, load. compact and enabled come straight from the fields.
            StyledPanel.StepControls(compact, enabled, onConfirmClick, onCountChange, onApply, onLoad, composer, 0)

            // The box holds only the deck-type icon. The composer.p(true) after DeckTypeIcon
            // closes it before the column starts.
            val boxModifier = c2.c_2.t(modifier, 10, 0.0f, 2)
            val boxPolicy = c2.q_2.d(r3.b_2.X, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = r3.a_2.c(composer, boxModifier)
            composer.a0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            b3.t_2.F(composer, boxPolicy, setMeasurePolicy)
            b3.t_2.F(composer, boxLocals, setLocals)
            s9.b_2.n(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
            b3.t_2.F(composer, boxMaterialized, setModifier)
            StyledPanel.DeckTypeIcon(deckModel.type, composer, 0)
            composer.p(true)

            // Weight precondition of the layout modifier
            if (!(1.0f > 0.0)) {
                d2.a_2.a("invalid weight; must be greater than zero")
            }
            // c2.x0_2 receives the weight checked just above. The title and the summary are placed
            // in the column built from it.
            val weightModifier = c2.x0_2(1.0f, true)
            val columnPolicy = c2.y_2.a(c2.i_2.c, r3.b_2.l0, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnMaterialized = r3.a_2.c(composer, weightModifier)
            composer.a0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.k0()
            }
            b3.t_2.F(composer, columnPolicy, setMeasurePolicy)
            b3.t_2.F(composer, columnLocals, setLocals)
            s9.b_2.n(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
            b3.t_2.F(composer, columnMaterialized, setModifier)
            // The title line is drawn from deckModel.title in AppTheme.textPrimary.
            k4_2.b(
                deckModel.title, null, AppTheme.textPrimary, 0L, g5.k_2.e0, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 1572864, 0, 262074
            )

            val settings = deckModel.config
            val deckType = deckModel.type
            val isCustom = CardMode.fromSettings(settings) == CardMode.CUSTOM
            val level = CardLevel.fromSettings(settings).label.lowercase(Locale.ROOT)
            // Branches are keyed by DeckType ordinal
            val summary = when (deckType.ordinal) {
                // Branches follow the enum ordinal, so reordering DeckType entries changes which
                // summary a type gets. Ordinals with no branch, including 12 and those below 5,
                // fall to getStageHint(deckType). In this branch, 0 parsed customCards questions
                // selects the fixed text with no number. With 4 questions, the count 4 is passed
                // to k3.c_2.i between two fixed strings.
                5 -> {
                    val size = CardListCodec.parseQuestions(settings["customCards"] as String?).size
                    if (size > 0) {
                        k3.c_2.i(
                            "90 \u0432\u0441\u0442\u0440\u043e\u0435\u043d\u043d\u044b\u0445 \u0432\u043e\u043f\u0440\u043e\u0441\u043e\u0432 + \u0441\u0432\u043e\u0438\u0445: ",
                            size,
                            " \u00b7 \u0432 \u0441\u0438\u0433\u043d\u0430\u043b\u0435 3 \u0432\u043e\u043f\u0440\u043e\u0441\u0430"
                        )
                    } else {
                        "90 \u0432\u043e\u043f\u0440\u043e\u0441\u043e\u0432 Wakely \u00b7 \u0432 \u0441\u0438\u0433\u043d\u0430\u043b\u0435 \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u0435 3"
                    }
                }

                6 -> {
                    // The count shown is never below 1: 0 parsed pairs still yields 1, and 3 pairs
                    // yields 3.
                    val size = CardListCodec.parsePairs(settings["customCards"] as String?).size
                    k3.c_2.i(
                        "\u0412\u0430\u0440\u0438\u0430\u043d\u0442\u043e\u0432 \u0444\u0440\u0430\u0437: ",
                        if (size < 1) 1 else size,
                        " \u00b7 \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u0439 \u0432\u044b\u0431\u043e\u0440"
                    )
                }

                7 -> {
                    // deckObjects is used when it parses to at least one object. Otherwise the
                    // code falls back to objectName plus referenceUris.
                    val objects = ObjectCardConfigHolder.parseObjects(settings["deckObjects"] as String?)
                    var decks: List<*> = objects
                    if (objects.isEmpty()) {
                        val references = CardListCodec.parseStrings(settings["referenceUris"] as String?)
                        val objectName = settings["objectName"] as String?
                        decks = if (!he.l_2.k0(objectName ?: "") && references.size == 5) {
                            be.a_2.U(ObjectCardConfig((settings["objectName"] as String?) ?: "", references))
                        } else {
                            md.s_2.X
                        }
                    }
                    k3.c_2.i(
                        "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 \u043e\u0431\u044a\u0435\u043a\u0442\u043e\u0432: ",
                        decks.size,
                        " \u00b7 \u043f\u043e 5 \u0440\u0430\u043a\u0443\u0440\u0441\u043e\u0432"
                    )
                }

                8 -> {
                    // Ordinals 8 to 15, except 12, show a custom count only when the mode is
                    // CUSTOM, and fixed or level-only text otherwise. Ordinals 8, 9 and 10 include
                    // level in both cases; 11, 13, 14 and 15 never use it.
                    if (isCustom) {
                        "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 " +
                            CardListCodec.parsePairs(settings["deckTextPairs"] as String?).size +
                            " \u043f\u0440\u0438\u043c\u0435\u0440\u043e\u0432 \u00b7 " + level +
                            " \u0443\u0440\u043e\u0432\u0435\u043d\u044c"
                    } else {
                        s9.b_2.g(
                            "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0435 \u0441\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u0435 \u043f\u0440\u0438\u043c\u0435\u0440\u044b \u00b7 ",
                            level,
                            " \u0443\u0440\u043e\u0432\u0435\u043d\u044c"
                        )
                    }
                }

                9 -> {
                    if (isCustom) {
                        "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 " +
                            CardListCodec.parseStrings(settings["deckStrings"] as String?).size +
                            " \u043a\u0430\u0440\u0442\u043e\u0447\u0435\u043a \u00b7 " + level +
                            " \u0443\u0440\u043e\u0432\u0435\u043d\u044c"
                    } else {
                        s9.b_2.g(
                            "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0435 \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u0438 \u00b7 ",
                            level,
                            " \u0443\u0440\u043e\u0432\u0435\u043d\u044c"
                        )
                    }
                }

                10 -> {
                    if (isCustom) {
                        "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 " +
                            ObjectCardConfigHolder.parseSequences(settings["deckSequences"] as String?).size +
                            " \u043d\u0430\u0431\u043e\u0440\u043e\u0432 \u00b7 " + level +
                            " \u0443\u0440\u043e\u0432\u0435\u043d\u044c"
                    } else {
                        s9.b_2.g(
                            "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u0430\u044f \u043f\u043e\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u043e\u0441\u0442\u044c \u00b7 ",
                            level,
                            " \u0443\u0440\u043e\u0432\u0435\u043d\u044c"
                        )
                    }
                }

                11 -> {
                    if (isCustom) {
                        // When deckStrings parses empty, the count comes from customPhrases
                        // instead. For example, an empty deckStrings with four customPhrases
                        // entries shows 4.
                        val strings = CardListCodec.parseStrings(settings["deckStrings"] as String?)
                        k3.c_2.i(
                            "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 ",
                            (if (strings.isEmpty()) CardListCodec.parseStrings(settings["customPhrases"] as String?) else strings).size,
                            " \u043a\u0430\u0440\u0442\u043e\u0447\u0435\u043a"
                        )
                    } else {
                        "\u0421\u0438\u0441\u0442\u0435\u043c\u043d\u0430\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u0444\u0440\u0430\u0437"
                    }
                }

                13 -> {
                    if (isCustom) {
                        k3.c_2.i(
                            "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 ",
                            ObjectCardConfigHolder.parseNews(settings["deckNews"] as String?).size,
                            " \u0432\u044b\u043f\u0443\u0441\u043a\u043e\u0432"
                        )
                    } else {
                        "9 \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0445 \u0432\u044b\u043f\u0443\u0441\u043a\u043e\u0432 \u00b7 \u0431\u0435\u0437 \u043f\u043e\u0432\u0442\u043e\u0440\u043e\u0432"
                    }
                }

                14 -> {
                    if (isCustom) {
                        k3.c_2.i(
                            "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 ",
                            ObjectCardConfigHolder.parseMemes(settings["deckMemes"] as String?).size,
                            " \u043c\u0435\u043c\u043e\u0432"
                        )
                    } else {
                        "6 \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0445 \u043c\u0435\u043c\u043e\u0432 \u00b7 \u043f\u043e \u0446\u0438\u043a\u043b\u0443 \u0431\u0435\u0437 \u043f\u043e\u0432\u0442\u043e\u0440\u043e\u0432"
                    }
                }

                15 -> {
                    if (isCustom) {
                        // Reads the same deckTextPairs key as ordinal 8, also parsed as pairs.
                        k3.c_2.i(
                            "\u0421\u0432\u043e\u044f \u043a\u043e\u043b\u043e\u0434\u0430 \u00b7 ",
                            CardListCodec.parsePairs(settings["deckTextPairs"] as String?).size,
                            " \u0437\u0430\u0433\u0430\u0434\u043e\u043a"
                        )
                    } else {
                        "21 \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u0430\u044f \u0437\u0430\u0433\u0430\u0434\u043a\u0430 \u00b7 \u043f\u043e \u0446\u0438\u043a\u043b\u0443 \u0431\u0435\u0437 \u043f\u043e\u0432\u0442\u043e\u0440\u043e\u0432"
                    }
                }

                else -> getStageHint(deckType)
            }

            // The summary is drawn under the title in AppTheme.textSecondary, whichever branch
            // produced it.
            k4_2.b(
                summary, null, AppTheme.textSecondary, bd.a_2.y(13), null, 0L, null, 0L, 2, false, 2, 0, null,
                composer, 24576, 24960, 241642
            )
            // Closes the column. The next p(true), after the close button, closes the row opened
            // at the start, so the three a0() calls match three p(true) calls.
            composer.p(true)
            val closeContent = ButtonPresets.closeButtonContent
            // The close button calls onClose directly, with content from
            // ButtonPresets.closeButtonContent. No holder is kept for it, unlike the four
            // step-control callbacks.
            y2.l_2.e(onClose, null, false, null, null, closeContent, composer, 1572864, 62)
            composer.p(true)
        }
        // Both branches end here, so invoke returns Unit whether the body was skipped or built.
        return Unit
    }
}
