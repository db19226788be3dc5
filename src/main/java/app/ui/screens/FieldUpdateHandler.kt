/*
 * Writes a value from an update callback into slot j of a shared snapshot list, and kind chooses
 * how the incoming value is cast and cleaned up. Because the list is a SnapshotStateList, Compose
 * code that reads it sees each set.
 */
package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.cards.GuessCardConfig as FieldChoice
import app.cards.TextPairConfig as FieldOption
import app.cards.SequenceCardConfig as FieldWordList

class FieldUpdateHandler(
    private val field: SnapshotStateList<Any>,
    private val j: Int,
    private val kind: Int,
) : zd.c_2 {
    /**
     * Each branch casts p1 with as, so a value of the wrong type throws ClassCastException. set
     * throws if j is outside the list, and the result is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val value = p1 as FieldChoice
                field.set(j, value)
            }
            1 -> {
                val value = p1 as FieldOption
                field.set(j, value)
            }
            2 -> {
                val value = p1 as String
                // Text longer than 160 characters is cut to its first 160.
                field.set(j, value.take(160))
            }
            3 -> {
                val value = p1 as FieldOption
                field.set(j, value)
            }
            else -> {
                // Comma or newline separated words: trimmed, blanks dropped, at most 60 kept
                val value = p1 as String
                val entries = value.split(',', '\n')
                val list = ArrayList<String>(entries.size)
                val iterator = entries.iterator()
                while (iterator.hasNext()) {
                    list.add(iterator.next().trim())
                }
                val nonBlank = ArrayList<String>()
                val nonBlankIterator = list.iterator()
                while (nonBlankIterator.hasNext()) {
                    val item = nonBlankIterator.next()
                    if (!item.isBlank()) nonBlank.add(item)
                }
                // Example: "a, ,b\nc" splits into "a", " ", "b", "c". Trimming and dropping the
                // blank leaves [a, b, c], which is stored.
                val firstN = nonBlank.take(60)
                field.set(j, FieldWordList(firstN))
            }
        }
        return Unit
    }
}
