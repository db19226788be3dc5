/*
 * Wraps a property getter so its value can be read as a Float, and delegates equality and hashing
 * to that getter, so two wrappers over the same getter compare equal.
 */
package app.ui3

import getters.PropertyGetter
import kotlin.jvm.internal.FunctionAdapter

class StateFloat(@JvmField val state: PropertyGetter) : FunctionAdapter {
    fun currentFloat(): Float = (state.get() as Number).toFloat()

    override val functionDelegate: Function<*>
        get() = state

    override fun equals(other: Any?): Boolean {
        if (other is StateFloat) {
            val delegate = (other as FunctionAdapter).functionDelegate
            return state == delegate
        }
        return false
    }

    override fun hashCode(): Int = state.hashCode()
}
