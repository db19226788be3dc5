/*
 * Holds one guessing card: its prompt, correct answer and offered options.
 */
package app.cards

data class GuessCardConfig(
    val prompt: String,
    val answer: String,
    val options: List<String>,
)
