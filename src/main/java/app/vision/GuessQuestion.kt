/*
 * Holds one guess question: prompt, correct answer and options.
 */
package app.vision

data class GuessQuestion(
    val prompt: String,
    val answer: String,
    val options: List<String>
)
