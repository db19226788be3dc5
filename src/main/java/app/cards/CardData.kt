package app.cards

/** What the memory and sequence tasks (renderDigitPrompt, renderOrderingTask) know of their step: its level. */
data class CardData(val level: CardType)
