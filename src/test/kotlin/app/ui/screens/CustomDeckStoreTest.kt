/*
 * Tests the file store for custom decks kept in `custom_decks` under the app's files directory. It
 * checks one file per deck type, a header on the first line, later saves replacing earlier ones,
 * and oversized or malformed decks refused with `IllegalArgumentException`. A file whose header is
 * changed loads as null rather than throwing.
 */
package app.ui.screens

import android.app.Application
import ah.DeckType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomDeckStoreTest {
    /**
     * Every store in a test is built over this same directory, so files written by one instance
     * are read by the next.
     */
    private val directory = File(RuntimeEnvironment.getApplication().filesDir, "custom_decks")

    @Test
    fun savedDeckIsLoadedBackFromItsFile() {
        CustomDeckStore(directory).save(DeckType.RIDDLE, mapOf("question" to "Что это?\nНовая строка", "answer" to "эхо=звук"))
        // The second save replaces the first entirely. Loading gives its keys in sorted order,
        // `answer` before `question`, though they were saved the other way round.
        CustomDeckStore(directory).save(DeckType.RIDDLE, mapOf("question" to "Кто там?", "answer" to "никого"))

        val loaded = CustomDeckStore(directory).load(DeckType.RIDDLE)
        assertEquals(linkedMapOf("answer" to "никого", "question" to "Кто там?"), loaded)
        assertEquals(listOf("answer", "question"), loaded!!.keys.toList())
        // Only the deck file stays: no staging or backup copies.
        assertEquals(listOf("riddle.deck"), directory.list()!!.toList())
        assertEquals("MILEVIK_CUSTOM_DECK_V1", File(directory, "riddle.deck").readLines().first())
        assertNull(CustomDeckStore(directory).load(DeckType.WAKE_TEXT))
    }

    @Test
    fun decksOutsideTheLimitsAreRefused() {
        val store = CustomDeckStore(directory)
        // Refused in turn: an empty map, a key starting with a digit, 33 entries, and a
        // 900,000-character value. After these, the type still loads as null.
        assertThrows(IllegalArgumentException::class.java) { store.save(DeckType.RIDDLE, emptyMap()) }
        assertThrows(IllegalArgumentException::class.java) { store.save(DeckType.RIDDLE, mapOf("1st" to "x")) }
        assertThrows(IllegalArgumentException::class.java) {
            store.save(DeckType.RIDDLE, (1..33).associate { "k$it" to "v" })
        }
        assertThrows(IllegalArgumentException::class.java) {
            store.save(DeckType.RIDDLE, mapOf("text" to "x".repeat(900_000)))
        }
        assertNull(store.load(DeckType.RIDDLE))
    }

    @Test
    fun aFileWithoutTheHeaderIsNotADeck() {
        val store = CustomDeckStore(directory)
        store.save(DeckType.WAKE_MATH, mapOf("level" to "3"))
        val file = store.fileFor(DeckType.WAKE_MATH)
        // Only the header text changes; the rest of the file is left as saved.
        file.writeText(file.readText().replace("MILEVIK_CUSTOM_DECK_V1", "OTHER_DECK"))
        assertNull(store.load(DeckType.WAKE_MATH))
    }
}
