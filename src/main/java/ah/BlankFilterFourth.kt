/*
 * Predicate object that rejects empty and whitespace-only strings, passing the rest.
 */
package ah

object BlankFilterFourth : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
