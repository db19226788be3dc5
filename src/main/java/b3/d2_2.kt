/*
 * Holds an optional link to an s_2 owner plus flag bits in b. c forwards an invalidation request
 * for a value to that owner. d detaches from the owner and drops the f, g and d references, after
 * which b() reports false and c returns IGNORED.
 */
package b3

open class d2_2(var a: s_2?) {

    @JvmField var d: zd.e_2? = null
    var e: Int = 0
    var g: s1.g0_2? = null
    var b: Int = 0
    var c: e3.b_2? = null
    var f: s1.b0_2<c0_2<*>>? = null

    companion object {
        /**
         * Returns the negation of the policy's a applied to this state's current h().f and the
         * value other.g gives for the same state, so true means the policy's test failed.
         */
        @JvmStatic
        fun a(derivedState: c0_2<Any?>, other: s1.g0_2): Boolean {
            // falls back to the shared default policy when the state has none
            return !(derivedState.Z ?: f_2.f0).a(derivedState.h().f, other.g(derivedState))
        }
    }

    fun b(): Boolean {
        return this.a != null && this.c?.a() == true
    }

    fun c(o: Any?): w0_2 {
        val recomposer = this.a
        if (recomposer != null) {
            // A null answer from the owner falls through to IGNORED, the same result as when no
            // owner is attached.
            val recordInvalidation = recomposer.s(this, o)
            if (recordInvalidation != null) {
                return recordInvalidation
            }
        }
        return w0_2.IGNORED
    }

    fun d() {
        val recomposer = this.a
        if (recomposer != null) {
            recomposer.n0 = true
            recomposer.s0.i()
        }
        // The owner is flagged and signalled before a is cleared, because clearing first would
        // lose the only reference to it.
        this.a = null
        this.f = null
        this.g = null
        this.d = null
    }

    // sets or clears flag bit 0x20
    fun e(z: Boolean) {
        val i = this.b
        this.b = if (z) {
            i or 32
        } else {
            i and -33
        }
    }

    fun f() {
        // Only bit 0 is touched here, and nothing in this class clears it; e changes only bit
        // 0x20.
        this.b = this.b or 1
    }

    fun g(d: zd.e_2) {
        this.d = d
    }
}
