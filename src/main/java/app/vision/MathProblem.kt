/*
 * Pairs a prompt with its integer answer.
 */
package app.vision

data class MathProblem(
    val prompt: String,
    val answer: Int
)
