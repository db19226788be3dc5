/**
 * R8-merged library internals (coroutine channels and listener registries, as far as their uses tell) under the
 * obfuscated names that app.animation.DispatchLambda's library kinds 0-5 name. The app runs none of those kinds: these
 * are the smallest declarations that let them compile, with only the members they use.
 */
package app.animation

import androidx.compose.runtime.DisposableEffectResult

/** A registry: two listener lists (kinds 2 and 5 add to them). */
class l1_2 {
    @JvmField val i: MutableList<Any?> = mutableListOf()
    @JvmField val j: MutableList<Any?> = mutableListOf()
}

/** Takes one callback (kind 1). */
interface r0_2 {
    fun Y(callback: Any?)
}

class i1_2

class f1_2

/** The disposal of kind 0's effect, which leaves nothing to undo. */
class k1_2 : DisposableEffectResult {
    override fun dispose() {}
}
