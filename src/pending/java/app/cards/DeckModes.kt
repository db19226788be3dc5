package app.cards

import ah.DeckType

object DeckModes {
    val basicModes: Set<DeckType> = arrayOf(
        DeckType.RIDDLE,
        DeckType.WAKE_TEXT,
        DeckType.MILEVIK_NEWS,
        DeckType.MEME_PHRASE,
        DeckType.WAKE_MATH,
        DeckType.WAKE_MEMORY,
        DeckType.WAKE_SEQUENCE,
    ).toSet()

    val qrModes: Set<DeckType> = setOf(DeckType.PROVE_QR)

    val allModes: Set<DeckType> = basicModes + qrModes

    val mathMemoryModes: Set<DeckType> = arrayOf(
        DeckType.WAKE_MATH,
        DeckType.WAKE_MEMORY,
        DeckType.WAKE_SEQUENCE,
    ).toSet()

    fun withDeckMode(
        config: Map<String, Any?>,
        mode: CardMode,
    ): Map<String, Any?> {
        return config + Pair("deckMode", mode.value)
    }
}
