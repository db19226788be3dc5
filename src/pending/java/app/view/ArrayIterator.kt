/*
 * Walks a view group's children, an array or an indexed list with one shared cursor, [position],
 * which hasNext compares against the source's current size and next advances after reading. Only
 * view-group sources support remove, which deletes the child most recently returned and steps the
 * cursor back so iteration stays aligned.
 */
package app.view

import android.view.ViewGroup
import indexed.IndexedSource
import java.util.NoSuchElementException
import kotlin.jvm.internal.markers.KMappedMarker

/**
 * Index-based iterator whose [kind] selects the source: 0 view group children, 1 object array,
 * 2..5 byte/int/long/short arrays yielding unsigned values, 6 [AbstractList], otherwise [IndexedSource].
 */
class ArrayIterator : MutableIterator<Any?>, KMappedMarker {
  /**
   * Fixed at construction; every call switches on it and casts [source] to match, so a kind that
   * disagrees with the source type fails with ClassCastException on first use.
   */
  val kind: Int
  val source: Any
  /**
   * Index of the next element to return; starts at 0.
   */
  var position: Int = 0

  constructor(kind: Int, source: Any) {
    this.kind = kind
    this.source = source
  }

  /**
   * Sets kind 1 directly rather than delegating, with the same result as ArrayIterator(1, array).
   */
  constructor(array: Array<Any?>) {
    kind = 1
    source = array
  }

  constructor(array: ByteArray) : this(2, array)

  constructor(array: IntArray) : this(3, array)

  constructor(array: LongArray) : this(4, array)

  constructor(array: ShortArray) : this(5, array)

  override fun hasNext(): Boolean {
    return when (kind) {
      // Reads childCount on every call, so children added or removed during iteration change where
      // the walk ends.
      0 -> position < (source as ViewGroup).childCount
      1 -> position < (source as Array<*>).size
      2 -> position < (source as ByteArray).size
      3 -> position < (source as IntArray).size
      4 -> position < (source as LongArray).size
      5 -> position < (source as ShortArray).size
      6 -> position < (source as AbstractList<*>).size
      else -> position < (source as IndexedSource<*>).count()
    }
  }

  override fun next(): Any? =
      when (kind) {
        0 -> {
          // getChildAt returns null for an index past the last child, which becomes
          // IndexOutOfBoundsException; the cursor has still advanced by one.
          val current = (source as ViewGroup).getChildAt(position++)
          current ?: throw IndexOutOfBoundsException()
        }
        1 -> {
          try {
            (source as Array<*>)[position++]
          } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so a failed call leaves the cursor where it was.
            position--
            throw java.util.NoSuchElementException(e.message)
          }
        }
        2 -> {
          val currentIndex = position
          val byteArray = source as ByteArray
          // Checked before advancing, so an exhausted iterator keeps its position.
          if (currentIndex >= byteArray.size) {
            throw java.util.NoSuchElementException(position.toString())
          }
          position = currentIndex + 1
          // Reinterprets the bits as unsigned, so a stored byte -1 is returned as UByte 255; the
          // int, long and short branches below do the same at their widths.
          byteArray[currentIndex].toUByte()
        }
        3 -> {
          val currentIndex = position
          val intArray = source as IntArray
          if (currentIndex >= intArray.size) {
            throw java.util.NoSuchElementException(position.toString())
          }
          position = currentIndex + 1
          intArray[currentIndex].toUInt()
        }
        4 -> {
          val currentIndex = position
          val longArray = source as LongArray
          if (currentIndex >= longArray.size) {
            throw java.util.NoSuchElementException(position.toString())
          }
          position = currentIndex + 1
          longArray[currentIndex].toULong()
        }
        5 -> {
          val currentIndex = position
          val shortArray = source as ShortArray
          if (currentIndex >= shortArray.size) {
            throw java.util.NoSuchElementException(position.toString())
          }
          position = currentIndex + 1
          shortArray[currentIndex].toUShort()
        }
        6 -> {
          // Uses the shared size check before reading, so the exception is NoSuchElementException
          // rather than the list's own index error.
          if (!hasNext()) {
            throw NoSuchElementException()
          }
          (source as AbstractList<*>).get(position++)
        }
        else -> {
          (source as IndexedSource<*>).itemAt(position++)
        }
      }

  override fun remove() {
    when (kind) {
      0 -> {
        // After next returned child 2 the cursor is 3; stepping back to 2 removes that child, and
        // the child that was at 3 moves to index 2 and is returned by the following next.
        val currentIndex = --position
        (source as ViewGroup).removeViewAt(currentIndex)
      }
      else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
  }
}
