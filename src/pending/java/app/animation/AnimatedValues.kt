/*
 * Provides a default spec and two helpers. Each helper reads values back through m0.M() and builds
 * a fresh value for m0.h0 only when M returns b3.m_2.a or an m0 guard is true; otherwise it reuses
 * what M returned. rememberAnimatedFloat swaps DefaultSpec for a spec built with 0.01 as its third
 * argument, then calls rememberAnimatedValue with c_2.k and the label "FloatAnimation".
 */
package app.animation

import app.alarm.store.d3_2

object AnimatedValues {
    @JvmField
    val DefaultSpec: u0 = c_2.q(0.0F, 0.0F, null, 7)

    init {
        val a1: Any? = u1_2.a
        java.lang.Float.floatToRawIntBits(1.0F)
        java.lang.Float.floatToRawIntBits(1.0F)
        java.lang.Float.floatToRawIntBits(1.0F)
        java.lang.Float.floatToRawIntBits(1.0F)
    }

    @JvmStatic
    fun rememberAnimatedFloat(f1: Float, u: u0?, m0: b3.m0_2): d3_2 {
        var spec = u
        // This is an identity check: only the DefaultSpec instance itself is replaced, and any
        // other spec passes through unchanged.
        if (spec === DefaultSpec) {
            m0.X(1144115775)
            val c = m0.c(0.01F)
            var o = m0.M()
            if (c || o == b3.m_2.a) {
                o = c_2.q(0.0F, 0.0F, 0.01F, 3)
                m0.h0(o)
            }
            spec = o as u0
            m0.p(false)
        } else {
            m0.X(1144225701)
            m0.p(false)
        }
        return rememberAnimatedValue(f1, c_2.k, spec, null, "FloatAnimation", m0, 0, 0)
    }

    @JvmStatic
    fun rememberAnimatedValue(
        o: Any?,
        p1: p1_2,
        i: i_2?,
        f1: Float?,
        s: String?,
        m0: b3.m0_2,
        i1: Int,
        i2: Int
    ): d3_2 {
        var floatOverride = f1
        // Bit value 8 in i2 discards f1. For example, i2 = 8 ignores any float that was given.
        if ((i2 and 8) != 0) {
            floatOverride = null
        }
        var o1 = m0.M()
        val a = b3.m_2.a
        if (o1 == a) {
            o1 = b3.t_2.y(null)
            m0.h0(o1)
        }
        val d3 = o1 as b3.j1_2
        var o3 = m0.M()
        if (o3 == a) {
            o3 = b_2(o, p1, floatOverride)
            m0.h0(o3)
        }
        val b = o3 as b_2
        val j1 = b3.t_2.D(null, m0)
        var target = i
        // A non-null override rebuilds a u0 target only when its c differs, keeping its a and b.
        if (floatOverride != null && target is u0) {
            val u = target as u0
            if (u.c != floatOverride) {
                val a1 = u.a
                val b2 = u.b
                target = u0(a1, b2, floatOverride)
            }
        }
        val j1_1 = b3.t_2.D(target, m0)
        var o4 = m0.M()
        if (o4 == a) {
            o4 = gd.a_2.a(-1, null, null, 6)
            m0.h0(o4)
        }
        val m = o4 as ne.m_2
        val z = m0.h(m) or m0.h(o)
        var o5 = m0.M()
        if (z || o5 == a) {
            o5 = o2.l_2(m, 9, o)
            m0.h0(o5)
        }
        b3.t_2.i(o5 as zd.a_2, m0)
        // The k0_2 is rebuilt whenever m, b or either D result reports a change through m0.
        val z1 = m0.h(m) or m0.h(b) or m0.f(j1_1) or m0.f(j1)
        var o6 = m0.M()
        if (z1 || o6 == a) {
            val k0 = androidx.lifecycle.k0_2(m, b, j1_1, j1, null, 4)
            m0.h0(k0)
            o6 = k0
        }
        b3.t_2.e(m0, m, o6 as zd.e_2)
        // Returns b.c while d3 still holds null.
        val value = d3.getValue() as d3_2?
        return value ?: b.c
    }
}
