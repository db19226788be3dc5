/**
 * Compose join: u1.m0_2 = compose-animation's EnterExitTransitionKt as R8 left it: b(spec, mask) = fadeIn,
 * a() = expandVertically, c(spec, mask) = fadeOut, d() = shrinkVertically, each with its defaults; the transitions are
 * held (Enter, Exit: EnterTransition and ExitTransition are sealed) and a(other) is their plus.
 */
package u1

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically

object m0_2 {
    class Enter(@JvmField val real: EnterTransition) {
        fun a(other: Enter): Enter = Enter(real + other.real)
    }

    class Exit(@JvmField val real: ExitTransition) {
        fun a(other: Exit): Exit = Exit(real + other.real)
    }

    @JvmStatic fun b(@Suppress("UNUSED_PARAMETER") spec: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): Enter = Enter(fadeIn())
    @JvmStatic fun a(): Enter = Enter(expandVertically())
    @JvmStatic fun c(@Suppress("UNUSED_PARAMETER") spec: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): Exit = Exit(fadeOut())
    @JvmStatic fun d(): Exit = Exit(shrinkVertically())
}
