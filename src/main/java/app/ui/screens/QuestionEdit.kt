package app.ui.screens

import app.cards.GuessCardConfig

/**
 * A change of one field of an own question (QuestionEditorLambda's three fields; written from its caller): [kind] 0
 * the question, 1 the answer, 2 the options as one comma-separated line (trimmed, blanks dropped). [onEdit] gets the
 * changed card.
 */
class QuestionEdit(private val onEdit: zd.c_2, private val config: GuessCardConfig, private val kind: Int) : zd.c_2 {
    override fun invoke(p1: Any?): Any? {
        val text = p1 as String
        onEdit.invoke(
            when (kind) {
                0 -> config.copy(prompt = text)
                1 -> config.copy(answer = text)
                else -> config.copy(options = text.split(',').map(String::trim).filter(String::isNotEmpty))
            },
        )
        return Unit
    }
}
