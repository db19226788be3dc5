/*
 * Renders a text element by calling k4_2.b once per invoke, with the argument set chosen by
 * variant. The second argument must be an m0_2 composer and the third a Number of change flags,
 * otherwise the casts throw. In each branch those flags and composer.B() can lead to composer.S()
 * in place of drawing. Variant 1 never shows text itself, only one of two fixed labels picked by
 * whether text is null.
 */
package app.news

import app.alarm.store.m0_2
import app.slider.j0_2
import app.slider.k0_2
import app.slider.k4_2

/**
 * Text content for buttons and list items; [variant] selects the style.
 */
class ButtonContentLambda(val text: String?, val variant: Int) : zd.f_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // The composer is handed on as the fourteenth argument of every k4_2.b call.
        val composer = o1 as m0_2
        val changed = (o2 as Number).toInt()
        when (variant) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    // Only this variant passes extra values, bd.a_2.y(12) and n5.k_2(3), in the
                    // fourth and seventh slots.
                    val fontSize = bd.a_2.y(12)
                    val fontWeight = n5.k_2(3)
                    k4_2.b(text, null, 0L, fontSize, null, 0L, fontWeight, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261102)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    k4_2.b(
                        if (text == null) "\u041f\u0440\u043e\u0432\u0435\u0440\u0438\u0442\u044c"
                        else "\u041f\u043e\u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    // The colour is read from the composer on every draw, so it follows whatever
                    // k0_2.a currently provides.
                    val color = (composer.j(k0_2.a) as j0_2).w
                    k4_2.b(text, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.S()
                } else {
                    // Unlike the other branches, this one passes 1 in the eleventh slot and 27648
                    // as the second flag value.
                    k4_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 27648, 237566)
                }
            }
        }
        return ld.e0_2.a
    }

}
