/** A material3 semantics block as R8 merged it (c5.z_2, picked by kind): kind 27, the only one the code builds, adds no property here (what it set was merged away with the library). */
package c5

class z_2(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {}
}
