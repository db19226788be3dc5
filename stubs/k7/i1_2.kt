/** media3 effect Presentation's statics under the obfuscated name k7.i1_2: f is createForWidthAndHeight. */
package k7

import androidx.media3.effect.Presentation

object i1_2 {
    @JvmStatic
    fun f(width: Int, height: Int, layout: Int): Presentation = Presentation.createForWidthAndHeight(width, height, layout)
}
