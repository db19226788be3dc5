/*
 * Predicate object that is false for blank strings and true otherwise.
 */
package ah

object BlankFilterThird : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
