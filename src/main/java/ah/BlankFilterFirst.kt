/*
 * Predicate object that passes only strings containing a non-whitespace character.
 */
package ah

object BlankFilterFirst : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
