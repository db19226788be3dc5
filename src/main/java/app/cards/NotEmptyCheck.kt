/*
 * A predicate that is true when the list holds at least one item.
 */
package app.cards

object NotEmptyCheck : (List<*>) -> Boolean {
    override fun invoke(items: List<*>): Boolean {
        return !items.isEmpty()
    }
}
