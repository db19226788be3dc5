/**
 * Compose join: compose-animation's types that navigation-compose's NavHost transition spec (app.deck.ui.DeckSaveHandler
 * kind 0, compile-only: the app's NavHost is the real one, which does this work) types under R8's names:
 * u1.c0_2 ContentTransform, u1.r0_2 EnterTransition (b = None), u1.s0_2 ExitTransition (b = None), u1.d1_2 SizeTransform
 * (d1_2(spec) = SizeTransform(clip = true, spec); g_2.Z its default spec), u1.q_2 AnimatedContentTransitionScope
 * (b() initialState, c() targetState).
 */
package u1

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.IntSize

typealias c0_2 = ContentTransform
typealias r0_2 = EnterTransition
typealias s0_2 = ExitTransition
typealias d1_2 = SizeTransform
typealias q_2 = AnimatedContentTransitionScope<Any?>

val EnterTransition.Companion.b: EnterTransition get() = EnterTransition.None
val ExitTransition.Companion.b: ExitTransition get() = ExitTransition.None

fun d1_2(sizeAnimationSpec: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>): SizeTransform = SizeTransform(true, sizeAnimationSpec)

fun AnimatedContentTransitionScope<Any?>.b(): Any? = initialState
fun AnimatedContentTransitionScope<Any?>.c(): Any? = targetState

object g_2 {
    /** SizeTransform's default size animation. */
    @JvmField
    val Z: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> =
        { _, _ -> spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntSize.VisibilityThreshold) }
}
