/*
 * Result pairing the selected strings with whether the selection is complete.
 */
package ah

data class Accepted(
    val selected: List<String>,
    val complete: Boolean,
)
