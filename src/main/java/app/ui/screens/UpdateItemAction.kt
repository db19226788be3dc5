package app.ui.screens

import app.cards.SequenceCardConfig
import app.cards.TextPairConfig

/**
 * A card's edit in the own-deck editor (QuizCardEditorContent), written from its caller: the card at [index] of
 * [items] becomes the edited one. Kind 3 takes a question card as QuestionCardField gives it; kind 4 a sequence typed
 * as its cards in order, separated by commas (at most 60 cards, blank ones left out).
 */
class UpdateItemAction(private val items: p3.q_2, private val index: Int, private val kind: Int) : zd.c_2 {
    override fun invoke(value: Any?): Any? {
        if (index !in items.indices) return Unit
        items[index] = when (kind) {
            3 -> value as TextPairConfig
            else -> SequenceCardConfig((value as String).split(',').map { it.trim() }.filter { it.isNotEmpty() }.take(60))
        }
        return Unit
    }
}
