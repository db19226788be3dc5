// Obfuscated name of kotlinx.coroutines.internal.ThreadSafeHeap (internal in the library); app.heap.IndexedHeap is the decompiled copy.
package le

open class w0_2
