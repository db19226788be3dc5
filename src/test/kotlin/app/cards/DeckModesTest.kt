/*
 * Checks how the deck mode and the level are read from a step's settings map, and the fixed sets
 * of deck types in DeckModes.
 */
package app.cards

import ah.DeckType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeckModesTest {
    @Test
    fun theModeTagIsReadBackFromTheConfig() {
        val config = mapOf<String, Any?>("customCards" to "x")
        // A map without a mode tag reads as SYSTEM.
        assertEquals(CardMode.SYSTEM, CardMode.fromSettings(config))
        // withDeckMode returns a map with the tag set and the other entries, such as customCards,
        // kept. Setting SYSTEM again reads back as SYSTEM.
        val custom = DeckModes.withDeckMode(config, CardMode.CUSTOM)
        assertEquals(CardMode.CUSTOM, CardMode.fromSettings(custom))
        assertEquals("x", custom["customCards"])
        assertEquals(CardMode.SYSTEM, CardMode.fromSettings(DeckModes.withDeckMode(custom, CardMode.SYSTEM)))
    }

    @Test
    fun onlyTheQrStepPlaysOnlyOwnCards() {
        // PROVE_QR is the one type in CustomModes and in customOnlyTypes, and it lies outside
        // BasicModes. MUSIC is not a card type at all.
        assertEquals(setOf(DeckType.PROVE_QR), DeckModes.CustomModes)
        assertEquals(DeckModes.CustomModes, DeckModes.customOnlyTypes)
        assertFalse(DeckType.PROVE_QR in DeckModes.BasicModes)
        assertTrue(DeckModes.BasicModes.all { it in DeckModes.cardTypes })
        assertFalse(DeckType.MUSIC in DeckModes.cardTypes)
        assertTrue(DeckModes.mathMemoryModes.all { it in DeckModes.BasicModes })
    }

    @Test
    fun theLevelIsMediumUnlessTheConfigNamesAnother() {
        // With no difficulty key the level is MEDIUM, and the string "hard" maps to HARD.
        assertEquals(CardLevel.MEDIUM, CardLevel.fromSettings(emptyMap<String, Any?>()))
        assertEquals(CardLevel.HARD, CardLevel.fromSettings(mapOf("difficulty" to "hard")))
    }
}
