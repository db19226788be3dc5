/*
 * Writes a text edit back into items at index as a copy of item: case 0 keeps the first 120
 * characters as the display answer, and any other case turns the text into accepted answers.
 */
package app.ui.screens

import app.cards.MemeCardConfig

class FieldValueSetter(
    val items: p3.q_2,
    val index: Int,
    val item: MemeCardConfig,
    val caseId: Int
) : zd.c_2 {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as String
        when (caseId) {
            0 -> {
                val answer = value.take(120)
                items[index] = item.copy(displayAnswer = answer)
            }
            else -> {
                val parts = value.split(',', '\n')
                val trimmed = parts.map { it.trim() }
                // Blank pieces are dropped before the limit, so "a, ,b" gives [a, b]; at most 12
                // are kept.
                val answers = trimmed.filter { !it.isBlank() }.take(12)
                items[index] = item.copy(acceptedAnswers = answers)
            }
        }
        return Unit
    }

}
