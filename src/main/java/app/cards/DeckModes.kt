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

    // The names the callers use: the types that offer the built-in deck or the user's own, the
    // types that play only the user's cards, and all types that play cards.
    @get:JvmName("getBasicModeSet")
    val BasicModes: Set<DeckType> get() = basicModes

    val CustomModes: Set<DeckType> get() = qrModes

    val customOnlyTypes: Set<DeckType> get() = qrModes

    val cardTypes: Set<DeckType> get() = allModes

    fun withDeckMode(
        config: Map<String, Any?>,
        mode: CardMode,
    ): Map<String, Any?> {
        return config + Pair("deckMode", mode.value)
    }
}
