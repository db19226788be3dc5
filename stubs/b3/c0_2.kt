// Compose join: b3.c0_2 = R8's DerivedSnapshotState (androidx.compose.runtime.DerivedState) as b3.d2_2 reads it: Z = policy, h() = current record whose f is the current value. Declaration only (the runtime's own class is internal; the join hands none to decompiled code).
package b3

interface c0_2<T> {
    /** policy (null: the structural default, b3.f_2.f0) */
    val Z: f_2?
    /** currentRecord */
    fun h(): Record<T>

    interface Record<T> {
        /** currentValue */
        val f: T
    }
}
