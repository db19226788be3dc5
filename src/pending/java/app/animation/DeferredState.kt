/*
 * Computes its value on each read: getValue passes owner.c.f() to update, which maps it through
 * selector and valueFactory and hands the results to holder (f when owner.c.g() is true, otherwise
 * g) before reading holder.i0.
 */
package app.animation

import app.alarm.store.d3_2

class DeferredState(
    @JvmField val owner: f1_2,
    @JvmField val holder: i1_2,
    @JvmField var valueFactory: zd.c_2,
    selector: zd.c_2
) : d3_2 {

    @JvmField
    var selector: kotlin.jvm.internal.s_2 = selector as kotlin.jvm.internal.s_2

    fun update(g1: g1_2) {
        val o = (selector as zd.c_2).invoke(g1.c())
        val g = owner.c.g()
        val i1 = holder
        if (g) {
            // Only this path also passes the selector's result for g1.b().
            i1.f((selector as zd.c_2).invoke(g1.b()), o, valueFactory.invoke(g1) as u_2)
            return
        }
        i1.g(o, valueFactory.invoke(g1) as u_2)
    }

    override fun getValue(): Any? {
        update(owner.c.f())
        return holder.i0.getValue()
    }
}
