/*
 * A predicate that is true when the string has a non-whitespace character.
 */
package app.cards

object NotBlankCheck : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return !value.isBlank()
    }
}
