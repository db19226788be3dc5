/*
 * Predicate that passes any string longer than zero, whitespace-only ones included.
 */
package ah

object NotEmptyPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotEmpty()
}
