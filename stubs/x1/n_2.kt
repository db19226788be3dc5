/** Compose foundation's modifiers under their obfuscated names: x1.n_2.j = clickable (mask bit 0 leaves enabled on), x1.n_2.g = background(colour, shape), x1.t_2 = the border element (width, brush, shape); x1.n_2.s = verticalScroll, x1.n_2.d = the Image composable of an ImageBitmap (held as y3.f_2); x1.n_2.b = the Canvas composable (its draw lambda gets the DrawScope). */
package x1

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

private val canvas: @Composable (Modifier, (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit) -> Unit = { modifier, onDraw -> androidx.compose.foundation.Canvas(modifier, onDraw) }
private val image: @Composable (ImageBitmap, String?, Modifier) -> Unit = { bitmap, description, modifier -> Image(bitmap, description, modifier) }

object n_2 {
    /** BorderStroke(width.dp, color) (the step picker's sheet border) */
    @JvmStatic
    fun a(width: Float, color: Long): androidx.compose.foundation.BorderStroke =
        androidx.compose.foundation.BorderStroke(width.dp, Color(color.toULong()))

    /** verticalScroll(state) (the own-deck editor's card list, QuizCardEditorContent) */
    @JvmStatic
    fun s(modifier: Modifier, state: androidx.compose.foundation.ScrollState): r3.p_2 =
        r3.p_2.of(r3.p_2.real(modifier).verticalScroll(state))

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun d(bitmap: y3.f_2, description: String?, modifier: Modifier, composer: Composer, changed: Int) {
        (image as androidx.compose.runtime.internal.ComposableLambda).invoke(bitmap.image, description, r3.p_2.real(modifier), b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }

    /** Canvas(modifier, onDraw) (the runner's game surface, GameSurfaceContent) */
    @JvmStatic
    fun b(modifier: Modifier, onDraw: (Any?) -> Unit, composer: Composer, changed: Int) {
        (canvas as androidx.compose.runtime.internal.ComposableLambda).invoke(r3.p_2.real(modifier), onDraw, b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }

    /** b with a draw lambda typed over the DrawScope (a4.d_2), as GameScreenContent kind 0 casts it. */
    @JvmStatic
    @JvmName("bOverDrawScope")
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, onDraw: (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit, composer: Composer, changed: Int) =
        b(modifier, onDraw as (Any?) -> Unit, composer, changed)

    @JvmStatic
    fun j(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): r3.p_2 =
        r3.p_2.of(r3.p_2.real(modifier).clickable(enabled = if (mask and 1 != 0) true else enabled, onClickLabel = onClickLabel, role = role, onClick = onClick))

    /** The same as Java code calls it (Role is a value class, so the Kotlin one's JVM name is mangled): AutostartScreen's header. */
    @JvmStatic
    @JvmName("j")
    fun clickableFromJava(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: () -> Any?, mask: Int): r3.p_2 =
        j(modifier, enabled, onClickLabel, role as Role?, { onClick() }, mask)

    @JvmStatic
    fun g(modifier: Modifier, color: Long, shape: Shape): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).background(Color(color.toULong()), shape))
}

class t_2(width: Float, brush: Brush, shape: Shape) : r3.p_2(Modifier.border(width.dp, brush, shape))
