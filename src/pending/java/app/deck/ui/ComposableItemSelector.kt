/*
 * Wraps one d3_2 state as a no-argument function whose kind picks the derived value: kind 0 keeps
 * the entries whose Y.X equals "composable", kinds 1 and 2 build a new x3.b_2 from the current
 * one's a, kinds 3 and 4 read it as a Float, and any other kind tests whether it is above zero.
 */
package app.deck.ui

import app.alarm.store.d3_2

class ComposableItemSelector(
    private val source: d3_2,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val entries = source.value as List<*>
                val list = ArrayList<Any?>()
                for (entry in entries) {
                    if ((entry as m9.j).Y.X == "composable") {
                        list.add(entry)
                    }
                }
                list
            }
            1 -> x3.b_2((source.value as x3.b_2).a)
            2 -> x3.b_2((source.value as x3.b_2).a)
            3 -> (source.value as Number).toFloat()
            4 -> (source.value as Number).toFloat()
            5 -> (source.value as Number).toFloat() > 0.0f
            else -> (source.value as Number).toFloat() > 0.0f
        }
    }
}
