/*
 * Pairs the chosen id with the ordered set of used ids that follows.
 */
package ah

data class CyclicDeckSelection(
    val selectedId: String,
    val nextUsedIds: LinkedHashSet<String>,
)
