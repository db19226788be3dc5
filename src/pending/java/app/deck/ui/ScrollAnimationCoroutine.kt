/*
 * Provides suspend blocks run with a coroutine scope, with the kind set by the constructor used.
 * Kind 0 moves a transition state by a fraction or, at fraction 0, launches a block that settles
 * it on an entry. Kind 1 repeats a frame call while the scope stays active. Kind 2 animates a
 * holder's animatable to a target value with a given spec.
 */
package app.deck.ui

import kotlin.coroutines.coroutineContext
import le.a0_2
import le.d0_2
import app.animation.g0_2
import app.animation.j1_2
import app.animation.l0_2
import app.animation.l1_2
import app.animation.r0_2

class ScrollAnimationCoroutine private constructor(
    private val kind: Int,
    private val fraction: Float,
    private val message: Any?,
    private val error: Any?,
) : suspend (a0_2) -> Unit {

    constructor(fraction: Float, transitionState: r0_2, entry: m9.j) : this(0, fraction, transitionState, entry)

    constructor(holder: b4.a_2, target: Float, spec: v1.i_2) : this(2, target, holder, spec)

    constructor(frameTarget: l1_2) : this(1, 0.0f, null, frameTarget)

    override suspend fun invoke(scope: a0_2) {
        when (kind) {
            0 -> {
                val transitionState = message as r0_2
                // A negative fraction passes neither test, so nothing happens.
                if (fraction > 0.0f) {
                    transitionState.V(fraction, transitionState.b.value)
                }
                if (fraction == 0.0f) {
                    val entry = error as m9.j
                    val current = transitionState.e
                    // Nothing to do when there is no transition or it already rests on the entry
                    if (current != null &&
                        !(transitionState.c.value == entry && transitionState.b.value == entry)
                    ) {
                        g0_2.a(transitionState.l, l0_2(transitionState, entry, current, null))
                    }
                }
            }
            1 -> {
                // The duration scale is read once before the loop, so every j1_2 callback gets the
                // same value.
                val durationScale = v1.c_2.n(scope.Q())
                while (d0_2.v(scope)) {
                    val frameCallback = j1_2(error as l1_2, durationScale)
                    b3.t_2.t(coroutineContext).a(frameCallback)
                }
            }
            else -> {
                // fraction holds the target value here, since the kind 2 constructor stores it in
                // that field.
                val animatable = (message as b4.a_2).c as v1.b_2
                v1.b_2.c(animatable, fraction, error as v1.i_2, null, 12)
            }
        }
    }
}
