/** Compose layout id under its obfuscated name: p4.x_2.l(modifier, id) = Modifier.layoutId(id). */
package p4

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

object x_2 {
    @JvmStatic
    fun l(modifier: Modifier, layoutId: Any): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).layoutId(layoutId))
}
