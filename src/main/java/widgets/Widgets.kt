package widgets

// The shared widgets under the name TimeCardContent calls them by, written from that caller.
object Widgets {
    /** Int.sp as its packed long. */
    @JvmStatic
    fun sp(value: Int): Long = app.camera3.CameraUtilsKt.sp(value)

    /**
     * The outlined button (AppButtons.SecondaryButton), in the order R8 left its parameters: $changed, $default (bit 2 =
     * modifier, bit 3 = the flag, bit 4 = enabled, true when defaulted), composer, text, modifier, onClick, flag, enabled.
     */
    @JvmStatic
    fun ActionButton(changed: Int, defaults: Int, composer: b3.m0_2, text: String, modifier: r3.p_2?, onClick: () -> Unit, flag: Boolean, enabled: Boolean) =
        app.camera3.CameraUtilsKt.secondaryButton(changed, defaults, composer, text, modifier, zd.a_2 { onClick() }, flag, (defaults and 16) != 0 || enabled)

    /** A labelled one-line field whose edits go to [onValueChange] (ReleaseRowContent's title). */
    @JvmStatic
    fun LabeledTextField(
        value: String, onValueChange: (String) -> Unit, label: String, modifier: r3.p_2?, flag: Boolean, a: Int, b: Int,
        composer: b3.m0_2, changed: Int, defaults: Int,
    ) = app.camera3.LabeledTextField(value, onValueChange, label, modifier, flag, a, b, composer, changed, defaults)
}
