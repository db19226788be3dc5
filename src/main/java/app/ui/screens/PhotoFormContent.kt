/*
 * Builds the edit form for one card as a composable lambda, choosing an object layout or a meme
 * layout by kind. The two secondary constructors fix kind together with the runtime types of entry
 * and onAction, and invoke casts them back to match. Each branch emits a column node, then a
 * SliderButton, buttons and text fields whose callbacks are stored through the composer and
 * rebuilt only when their inputs (photos, index, the entry or a callback) change. stateHolder
 * gates the camera and gallery buttons in the object form and is handed to the video tasks in the
 * meme form.
 */
package app.ui.screens

import actions.PhotoActions
import app.cards.MemeCardConfig
import app.cards.ObjectCardConfig
import controls.GhostLabelButton
import controls.LabeledTextField
import controls.textSize
import slider.SliderButton
import app.ui.theme.AppTheme

/**
 * kind is 0 for an ObjectCardConfig entry with a zd.a_2 onAction and 1 for a MemeCardConfig entry
 * with a b3.j1_2 onAction; only the secondary constructors set these, so the casts in invoke hold
 * for instances built through them.
 */
class PhotoFormContent private constructor(
    val kind: Int,
    val index: Int,
    val photos: p3.q_2,
    val entry: Any,
    val onPick: d.o_2,
    val stateHolder: b3.j1_2<Int?>,
    val onAction: Any,
) : zd.f_2 {

    /**
     * Meme form: kind 1, with onAction being the state that invoke casts to b3.j1_2<Boolean> and
     * passes to both video tasks.
     */
    constructor(
        index: Int,
        photos: p3.q_2,
        entry: MemeCardConfig,
        onPick: d.o_2,
        stateHolder: b3.j1_2<Int?>,
        onAction: b3.j1_2<*>,
    ) : this(1, index, photos, entry, onPick, stateHolder, onAction)

    /**
     * o1 is the modifier, o2 the composer and o3 the changed bitmask; any kind other than 0 takes
     * the meme branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val modifier = o1 as r3.p_2
                val composer = o2 as b3.m0_2
                var changed = (o3 as Number).toInt()
                // When bits 1 and 2 of changed (mask 6) carry nothing about modifier, they are
                // filled in: 4 if composer.f(modifier) returns true, 2 otherwise.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.f(modifier)) 4 else 2
                }
                // The body is skipped only when changed masked with 0x13 equals exactly 18 and
                // composer.B() is true; for example changed 0x12 can skip, while changed 4 masks
                // to 0 and always runs the body.
                if (changed and 0x13 == 18 && composer.B()) {
                    composer.S()
                } else {
                    val spacing = 8f
                    val arrangement = c2.i_2.g(spacing)
                    // These casts match the types the ObjectCardConfig constructor passed in.
                    val objectEntry = entry as ObjectCardConfig
                    val onCamera = onAction as zd.a_2
                    val columnPolicy = c2.y_2.a(arrangement, r3.b_2.l0, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val baseModifier = r3.m_2.a
                    val columnModifier = r3.a_2.c(composer, baseModifier)
                    val nodeFactory = r4.f_2.b
                    // Column node
                    composer.a0()
                    // When composer.S is true the node is made through nodeFactory, otherwise
                    // composer.k0() runs; the property updates below follow in both cases.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = r4.f_2.e
                    // Measure policy, locals, hash and modifier are applied in this order; the row
                    // below repeats the same sequence with its own values.
                    b3.t_2.F(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = r4.f_2.d
                    b3.t_2.F(composer, columnLocals, setLocals)
                    val setHash = r4.f_2.f
                    b3.t_2.F(composer, columnHash, setHash)
                    val setHashIfNeeded = r4.f_2.g
                    b3.t_2.B(composer, setHashIfNeeded)
                    val setModifier = r4.f_2.c
                    b3.t_2.F(composer, columnModifier, setModifier)

                    // Labels are one-based, so index 0 shows as number 1.
                    val title = "Объект ${index + 1}"
                    // canRemove is false when photos holds one entry and true from two entries up,
                    // e.g. size 1 gives false and size 2 gives true.
                    val canRemove = photos.size > 1
                    // Each composer.X call is closed by composer.p(false) before the next widget,
                    // bracketing one stored-callback lookup.
                    composer.X(-1633490746)
                    val removeChanged = composer.f(photos) or composer.d(index)
                    var removeAction = composer.M()
                    val empty = b3.m_2.a
                    // Reuse the remembered callback unless its inputs changed
                    if (removeChanged || removeAction === empty) {
                        // A new DeckRepository wraps photos each time the action is rebuilt; the
                        // trailing 7 differs from the 9 the meme branch uses.
                        removeAction = DeckIndexRemover(app.photo.model.DeckRepository(photos), index, 7)
                        composer.h0(removeAction)
                    }
                    composer.p(false)
                    SliderButton(title, canRemove, removeAction as zd.a_2, composer, 0)

                    val name = objectEntry.name
                    val images = objectEntry.images
                    composer.X(-1746271574)
                    // composer.h(objectEntry) joins the inputs because the name callback also
                    // captures the entry.
                    val nameChanged = composer.f(photos) or composer.d(index) or composer.h(objectEntry)
                    var nameAction = composer.M()
                    if (nameChanged || nameAction === empty) {
                        nameAction = b3.c2_2(photos, index, objectEntry, 5)
                        composer.h0(nameAction)
                    }
                    composer.p(false)
                    // The ninth argument shifts changed left by 9, masks with 0x1c00 and adds
                    // 0x180: changed 4 gives 0x800 after masking, so 0x980 is passed.
                    LabeledTextField(
                        name,
                        nameAction as zd.c_2,
                        "Название объекта",
                        modifier,
                        false,
                        0,
                        0,
                        composer,
                        changed shl 9 and 0x1c00 or 0x180,
                        112,
                    )
                    // The counter uses AppTheme.accentColor only at exactly five images; below
                    // that it uses y3.s_2.c.
                    y2.k4_2.b(
                        "Добавлено фото: ${images.size} из 5",
                        null,
                        if (images.size == 5) AppTheme.accentColor else y3.s_2.c,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262138,
                    )
                    // The group opened here is closed after the if, so it brackets the hint
                    // whether or not it is shown.
                    composer.X(-467500296)
                    if (images.size < 5) {
                        // images.size is at most 4 inside this branch, and ANGLES holds five
                        // labels, one per count from 0 to 4.
                        val ANGLES = arrayOf("спереди", "слева", "справа", "сверху", "под углом")
                        y2.k4_2.b(
                            "Следующий ракурс: ${md.m_2.Q(*ANGLES)[images.size]}. Одинаковые кадры не помогут отличить этот предмет от другого.",
                            null,
                            AppTheme.errorColor,
                            textSize(12),
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            24576,
                            0,
                            262122,
                        )
                    }
                    composer.p(false)

                    // rowModifier is derived from baseModifier with 1.0f, and rowPolicy reuses the
                    // column's 8f spacing.
                    val rowModifier = c2.o1_2.c(baseModifier, 1.0f)
                    val rowPolicy = c2.k1_2.a(c2.i_2.g(spacing), r3.b_2.i0, composer, 6)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = r3.a_2.c(composer, rowModifier)
                    // Row node with the camera and gallery buttons
                    composer.a0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    b3.t_2.F(composer, rowPolicy, setMeasurePolicy)
                    b3.t_2.F(composer, rowLocals, setLocals)
                    b3.t_2.F(composer, rowHash, setHash)
                    b3.t_2.B(composer, setHashIfNeeded)
                    b3.t_2.F(composer, rowMaterialized, setModifier)
                    val rowScope = c2.m1_2.a
                    val cameraModifier = c2.m1_2.a(rowScope, baseModifier)
                    // Disabled once five photos exist or a capture is already pending
                    val canPick = images.size < 5 && stateHolder.value == null
                    composer.X(-1746271574)
                    // photos is not an input here, since this PhotoActions receives only index,
                    // onCamera and stateHolder.
                    val cameraChanged = composer.d(index) or composer.f(onCamera)
                    var cameraAction = composer.M()
                    if (cameraChanged || cameraAction === empty) {
                        cameraAction = PhotoActions(index, onCamera, stateHolder, 3)
                        composer.h0(cameraAction)
                    }
                    composer.p(false)
                    GhostLabelButton(6, 8, composer, "Камера", cameraModifier, cameraAction as zd.a_2, false, canPick)

                    val galleryModifier = c2.m1_2.a(rowScope, baseModifier)
                    // Recomputes the same condition as canPick, so camera and gallery are enabled
                    // or disabled together.
                    val galleryEnabled = images.size < 5 && stateHolder.value == null
                    composer.X(-1746271574)
                    val galleryChanged = composer.d(index) or composer.h(onPick)
                    var galleryAction = composer.M()
                    if (galleryChanged || galleryAction === empty) {
                        // Same shape as the camera action, but with onPick and a trailing 4 in
                        // place of onCamera and 3.
                        galleryAction = PhotoActions(index, onPick, stateHolder, 4)
                        composer.h0(galleryAction)
                    }
                    composer.p(false)
                    GhostLabelButton(6, 8, composer, "Галерея", galleryModifier, galleryAction as zd.a_2, false, galleryEnabled)
                    // Closes the row, so the clear button below falls back into the column.
                    composer.p(true)

                    // Brackets the optional clear button so the group calls match whether images
                    // is empty or not.
                    composer.X(-467433633)
                    if (images.isNotEmpty()) {
                        composer.X(-1746271574)
                        val clearChanged = composer.f(photos) or composer.d(index) or composer.h(objectEntry)
                        var clearAction = composer.M()
                        if (clearChanged || clearAction === empty) {
                            // This PhotoActions overload takes photos, index and the entry instead
                            // of a callback and stateHolder.
                            clearAction = PhotoActions(photos, index, objectEntry, 5)
                            composer.h0(clearAction)
                        }
                        composer.p(false)
                        // Passes false as the last argument, where camera and gallery pass their
                        // enable conditions.
                        GhostLabelButton(6, 28, composer, "Очистить фото", null, clearAction as zd.a_2, false, false)
                    }
                    composer.p(false)
                    // Closes the column opened before the title.
                    composer.p(true)
                }
            }
            else -> {
                // Meme branch: the same changed handling and skip test as the object branch.
                val modifier = o1 as r3.p_2
                val composer = o2 as b3.m0_2
                var changed = (o3 as Number).toInt()
                if (changed and 6 == 0) {
                    changed = changed or if (composer.f(modifier)) 4 else 2
                }
                if (changed and 0x13 == 18 && composer.B()) {
                    composer.S()
                } else {
                    val arrangement = c2.i_2.g(8f)
                    val memeEntry = entry as MemeCardConfig
                    // Here onAction is the state from the MemeCardConfig constructor, not a
                    // callback.
                    val videoState = onAction as b3.j1_2<*>
                    val columnPolicy = c2.y_2.a(arrangement, r3.b_2.l0, composer, 6)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = r3.a_2.c(composer, r3.m_2.a)
                    val nodeFactory = r4.f_2.b
                    // Column node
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

                    val title = "Мем ${index + 1}"
                    val canRemove = photos.size > 1
                    composer.X(-1633490746)
                    val removeChanged = composer.f(photos) or composer.d(index)
                    var removeAction = composer.M()
                    val empty = b3.m_2.a
                    if (removeChanged || removeAction === empty) {
                        // Removal follows the same photos.size > 1 rule as the object form, with a
                        // trailing 9 instead of 7.
                        removeAction = DeckIndexRemover(app.photo.model.DeckRepository(photos), index, 9)
                        composer.h0(removeAction)
                    }
                    composer.p(false)
                    SliderButton(title, canRemove, removeAction as zd.a_2, composer, 0)

                    // The add wording is used when he.l_2.k0(videoStart) returns true and the
                    // replace wording otherwise; the full-version button repeats this for
                    // videoFull.
                    val videoBtnText = if (he.l_2.k0(memeEntry.videoStart)) "Добавить начало видео" else "Заменить начало видео"
                    composer.X(-1224400529)
                    val videoPickerChanged = composer.d(index) or composer.h(onPick)
                    var videoPickerAction = composer.M()
                    if (videoPickerChanged || videoPickerAction === empty) {
                        // The two video tasks differ only in their trailing 0 or 1; stateHolder is
                        // cast to a non-null Int state and onAction to a Boolean state, relying on
                        // the types the meme constructor received.
                        videoPickerAction = VideoMuxerTask(index, onPick, stateHolder as b3.j1_2<Int>, videoState as b3.j1_2<Boolean>, 0)
                        composer.h0(videoPickerAction)
                    }
                    composer.p(false)
                    GhostLabelButton(0, 28, composer, videoBtnText, null, videoPickerAction as zd.a_2, false, false)

                    val fullVideoBtnText = if (he.l_2.k0(memeEntry.videoFull)) "Добавить полную версию" else "Заменить полную версию"
                    composer.X(-1224400529)
                    val fullVideoPickerChanged = composer.d(index) or composer.h(onPick)
                    var fullVideoPickerAction = composer.M()
                    if (fullVideoPickerChanged || fullVideoPickerAction === empty) {
                        fullVideoPickerAction = VideoMuxerTask(index, onPick, stateHolder as b3.j1_2<Int>, videoState as b3.j1_2<Boolean>, 1)
                        composer.h0(fullVideoPickerAction)
                    }
                    composer.p(false)
                    GhostLabelButton(0, 28, composer, fullVideoBtnText, null, fullVideoPickerAction as zd.a_2, false, false)

                    val captionValue = memeEntry.answer
                    composer.X(-1746271574)
                    val captionChanged = composer.f(photos) or composer.d(index) or composer.h(memeEntry)
                    var captionChangedAction = composer.M()
                    if (captionChanged || captionChangedAction === empty) {
                        // The caption and variants setters take the same photos, index and
                        // memeEntry and differ only in their trailing 0 or 1.
                        captionChangedAction = FieldValueSetter(photos, index, memeEntry, 0)
                        composer.h0(captionChangedAction)
                    }
                    composer.p(false)
                    // Computed once and reused for both text fields, since both take modifier as
                    // their fourth argument.
                    val fieldChanged = changed shl 9 and 0x1c00 or 0x180
                    LabeledTextField(
                        captionValue,
                        captionChangedAction as zd.c_2,
                        "Правильный ответ",
                        modifier,
                        false,
                        0,
                        0,
                        composer,
                        fieldChanged,
                        112,
                    )

                    // The variants list is shown as one string built by md.n_2.T0, with ", " as
                    // its second argument.
                    val variantsValue = md.n_2.T0(memeEntry.variants, ", ", null, null, null, 62)
                    composer.X(-1746271574)
                    val variantsChanged = composer.f(photos) or composer.d(index) or composer.h(memeEntry)
                    var variantsChangedAction = composer.M()
                    if (variantsChanged || variantsChangedAction === empty) {
                        variantsChangedAction = FieldValueSetter(photos, index, memeEntry, 1)
                        composer.h0(variantsChangedAction)
                    }
                    composer.p(false)
                    LabeledTextField(
                        variantsValue,
                        variantsChangedAction as zd.c_2,
                        "Допустимые варианты через запятую",
                        modifier,
                        false,
                        0,
                        0,
                        composer,
                        fieldChanged,
                        112,
                    )
                    // Closes the meme column; this branch opens no row.
                    composer.p(true)
                }
            }
        }
        // Both branches, the skip path included, return ld.e0_2.a.
        return ld.e0_2.a
    }

    /**
     * Object form: kind 0, with onAction cast to zd.a_2 in invoke; the parameter order puts
     * onAction before onPick, unlike the meme constructor.
     */
    constructor(
        index: Int,
        photos: p3.q_2,
        entry: ObjectCardConfig,
        onAction: zd.a_2,
        onPick: d.o_2,
        stateHolder: b3.j1_2<Int?>,
    ) : this(0, index, photos, entry, onPick, stateHolder, onAction)
}
