/*
 * Predicate object that passes a string only if it isn't blank.
 */
package ah

object BlankFilterSecond : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value.isNotBlank()
}
