/*
 * Result pairing the selected strings with the string that was expected.
 */
package ah

data class Rejected(
    val selected: List<String>,
    val expected: String,
)
