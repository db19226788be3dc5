package controls

// The deck editor's controls under the names the object form (PhotoFormContent) calls them by.

/** The outlined ghost button: the app's secondary button, in the order R8 left its parameters. */
fun GhostLabelButton(changed: Int, defaults: Int, composer: b3.m0_2, text: String, modifier: r3.p_2?, onClick: zd.a_2, flag: Boolean, enabled: Boolean) =
    app.camera3.CameraUtilsKt.secondaryButton(changed, defaults, composer, text, modifier, onClick, flag, enabled)

/** A labelled one-line field whose edits go to [onValueChange]. */
fun LabeledTextField(
    value: String, onValueChange: zd.c_2, label: String, modifier: r3.p_2?, flag: Boolean, a: Int, b: Int,
    composer: b3.m0_2, changed: Int, defaults: Int,
) = app.camera3.LabeledTextField(value, { onValueChange.invoke(it) }, label, modifier, flag, a, b, composer, changed, defaults)

/** A font size of [size] sp, packed as Compose's TextUnit is (the unit, sp = 1, in the high word, the value's float bits in the low). */
fun textSize(size: Int): Long = (1L shl 32) or (size.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
