// Compose join: draw.DrawModifiers = androidx.compose.ui.draw.DrawModifierKt under the renamed files' name: glow(m, block) = m.drawBehind(block).
package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

object DrawModifiers {
    @JvmStatic
    fun glow(modifier: Modifier, block: Function1<Any?, Any?>): ui.Modifier =
        ui.Modifier(r3.p_2.real(modifier).drawBehind { block(this) })
}
