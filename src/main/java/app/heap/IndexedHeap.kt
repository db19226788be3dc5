/*
 * Keeps a binary min-heap in an array, ordered by the elements' own compareTo. Each node's Y is
 * set to its current slot, so removeAt can take a node out by index. add appends and sifts up,
 * while removeAt swaps the target to the end and repairs order around the slot it left. The count
 * lives in a volatile field changed through an atomic updater.
 */
package app.heap

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import le.v0_2
import le.w0_2

open class IndexedHeap {

    private var items: Array<v0_2?>? = null

    fun add(node: v0_2) {

        node.d(this as w0_2)

        var allocated = items
        val currentSize = sizeUpdater.get(this)
        if (allocated == null) {
            // The array starts with four slots and doubles when full, so a fifth add copies it to
            // eight.
            allocated = arrayOfNulls(4)
            items = allocated
        } else if (currentSize >= allocated.size) {
            allocated = allocated.copyOf(currentSize * 2)
            items = allocated
        }

        val index = sizeUpdater.getAndIncrement(this)
        allocated[index] = node
        // Y tracks the slot from here on, and swap keeps it current as nodes move.
        node.Y = index
        siftUp(index)
    }

    fun removeAt(index: Int): v0_2 {

        @Suppress("UNCHECKED_CAST") val allocated = items as Array<Comparable<Comparable<*>>?>

        // Shrinking first makes the count the index of the last element, which the swap trades
        // with the target. If the target is already last, the loop is skipped.
        sizeUpdater.decrementAndGet(this)

        var currentIndex = index

        while (currentIndex < sizeUpdater.get(this)) {

            swap(currentIndex, sizeUpdater.get(this))

            val parentIndex = (currentIndex - 1) / 2

            // If the moved-in element is smaller than its parent (for example slot 5 against
            // parent 2), only upward repair is needed.
            if (currentIndex > 0 && allocated[currentIndex]!! < allocated[parentIndex]!!) {
                swap(currentIndex, parentIndex)
                siftUp(parentIndex)
                break
            }

            // Otherwise it sifts down toward the smaller child until neither child is smaller.
            while (true) {
                val leftIndex = 2 * currentIndex + 1
                if (leftIndex >= sizeUpdater.get(this)) break

                val rightIndex = 2 * currentIndex + 2
                val minIndex = if (rightIndex < sizeUpdater.get(this)) {
                    if (allocated[rightIndex]!! < allocated[leftIndex]!!) rightIndex else leftIndex
                } else {
                    leftIndex
                }

                if (allocated[currentIndex]!! <= allocated[minIndex]!!) break
                swap(currentIndex, minIndex)
                currentIndex = minIndex
            }
            break
        }

        // After the swap, the removed node sits in the vacated last slot.
        val last = allocated[sizeUpdater.get(this)]!!

        @Suppress("UNCHECKED_CAST") val result = last as v0_2

        result.d(null)
        result.Y = -1
        allocated[sizeUpdater.get(this)] = null

        return result
    }

    fun siftUp(index: Int) {

        @Suppress("UNCHECKED_CAST") val allocated = items as Array<Comparable<Comparable<*>>?>

        var currentIndex = index

        while (currentIndex > 0) {

            val parentIndex = (currentIndex - 1) / 2

            if (allocated[parentIndex]!! <= allocated[currentIndex]!!) break

            swap(currentIndex, parentIndex)
            currentIndex = parentIndex
        }
    }

    fun swap(firstIndex: Int, secondIndex: Int) {

        val allocated = items!!

        val second = allocated[secondIndex]!!
        val first = allocated[firstIndex]!!

        allocated[firstIndex] = second
        allocated[secondIndex] = first

        second.Y = firstIndex
        first.Y = secondIndex
    }

    @Volatile
    private var _size: Int = 0

    companion object {

        private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(IndexedHeap::class.java, "_size")
    }
}
