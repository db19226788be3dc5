// Obfuscated name of kotlinx.coroutines.internal.ThreadSafeHeapNode (internal in the library): Y = index, d(heap) sets the heap.
package le

interface v0_2 : Comparable<v0_2> {
    var Y: Int
    fun d(heap: w0_2?)
}
