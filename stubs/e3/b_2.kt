// Compose join: e3.b_2 = androidx.compose.runtime.Anchor (a slot-table anchor; internal to the runtime) as R8's RecomposeScopeImpl (b3.d2_2) reads it: a() = valid. Declaration only.
package e3

abstract class b_2 {
    /** valid */
    abstract fun a(): Boolean
}
