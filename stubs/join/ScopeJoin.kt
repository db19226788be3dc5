// Compose join: join.ScopeJoin = endRestartGroup for the R8 view (b3.m0_2.s()): a b3.d2_2 whose field d the caller sets; the real scope runs d through Join.adapt.
package join

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

object ScopeJoin {
    /**
     * The decompiled code writes the restart lambda into the field d of the returned b3.d2_2 (R8's
     * RecomposeScopeImpl); a field write cannot be intercepted, so the real scope gets a trampoline
     * that reads d when the runtime recomposes.
     */
    @JvmStatic
    fun forDecompiled(u: ScopeUpdateScope?): app.alarm.store.d2_2? {
        if (u == null) return null
        val holder = app.alarm.store.d2_2(null)
        u.updateScope { c: Composer, changed: Int ->
            val f = holder.d
            if (f != null) {
                @Suppress("UNCHECKED_CAST")
                (Join.adapt(f) as Function2<Any?, Any?, Any?>).invoke(c, changed)
            }
        }
        return holder
    }
}
