/**
 * compose-animation's AnimatedContent transition scope (u1.q_2) as AnimatedContent's disposal reads it (app.news.CleanupTask
 * kind 4, compile-only: the real AnimatedContent runs its own): d is its target sizes by state, whose k(state) removes one
 * from the scope's own internal map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u1

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScopeImpl

fun interface TargetSizes {
    fun k(state: Any?): Any?
}

val AnimatedContentTransitionScope<Any?>.d: TargetSizes
    get() = TargetSizes { (this as AnimatedContentTransitionScopeImpl<Any?>).targetSizeMap.remove(it) }
