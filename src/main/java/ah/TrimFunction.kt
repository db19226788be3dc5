/*
 * Function object stripping leading and trailing whitespace from a string.
 */
package ah

object TrimFunction : (String) -> String {
    override fun invoke(value: String): String = value.trim()
}
