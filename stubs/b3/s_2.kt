// Compose join: b3.s_2 = R8's CompositionImpl (the runtime's internal RecomposeScopeOwner) as the decompiled runtime internals (b3.d2_2, b3.e1_2) see it. Declaration only: the join never hands one to decompiled code (join.ScopeJoin makes every b3.d2_2 with no owner).
package b3

abstract class s_2 {
    /** pendingInvalidScopes (set when a scope is released) */
    @JvmField var n0: Boolean = false
    /** what the owner pokes after a scope is released (i()) */
    abstract val s0: Poke
    /** invalidate(scope, instance) */
    abstract fun s(scope: Any?, instance: Any?): w0_2?
    /** recordReadOf(value) (the composition's read observer) */
    abstract fun z(value: Any?)

    interface Poke { fun i() }
}
