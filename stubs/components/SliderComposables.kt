// Compose join: components.SliderComposables = material3's buttons and cards under the renamed files' name: slider = TextButton
// (y2.l_2.h, masks passed through), card = Card (a null elevation is Card's default), cardColors = CardDefaults.cardColors(container, content).
package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

private val card: @Composable (Modifier, Shape, CardColors, CardElevation?, BorderStroke?, @Composable ColumnScope.() -> Unit) -> Unit =
    { modifier, shape, colors, elevation, border, content ->
        Card(modifier, shape, colors, elevation ?: CardDefaults.cardElevation(), border, content)
    }

private val cardColors: @Composable (Long, Long) -> CardColors =
    { container, content -> CardDefaults.cardColors(containerColor = Color(container.toULong()), contentColor = Color(content.toULong())) }

object SliderComposables {
    /** TextButton(onClick, modifier, enabled, shape, colors, -, content) as y2.l_2.h forwards it. */
    @JvmStatic
    fun slider(onClick: Function0<Any?>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?, dropped: Any?,
               content: Any?, composer: Composer, changed: Int, dflt: Int) =
        y2.l_2.h(onClick, modifier, enabled, shape, colors, dropped, content, composer, changed, dflt)

    /** Card(modifier, shape, colors, elevation, border, content); content is a ColumnScope block (an l3.g_2). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun card(modifier: Modifier, shape: Shape, colors: CardColors, elevation: CardElevation?, border: BorderStroke?, content: Any,
             composer: Composer, changed: Int) {
        (card as ComposableLambda)
            .invoke(r3.p_2.real(modifier), shape, colors, elevation, border, content, b3.m0_2.real(composer), changed and 1)
        b3.m0_2.sync(composer)
    }

    /** CardDefaults.cardColors(containerColor, contentColor) of two packed colours. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun cardColors(container: Long, content: Long, composer: Composer, changed: Int): CardColors {
        val colors = (cardColors as Function4<Long, Long, Composer, Int, CardColors>).invoke(container, content, b3.m0_2.real(composer), changed and 1)
        b3.m0_2.sync(composer)
        return colors
    }
}
