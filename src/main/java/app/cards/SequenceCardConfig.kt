/*
 * Holds one sequence card as its ordered list of values.
 */
package app.cards

data class SequenceCardConfig(
    val values: List<String>,
)
