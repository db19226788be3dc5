/*
 * Round-trips CardListCodec. Each card kind is encoded one card at a time and joined with ';'.
 * Both the decode and the parse function must give back the same list. Blank strings and cards
 * with a blank side are dropped, and unreadable or null input comes back as an empty list.
 */
package app.cards

import org.junit.Assert.assertEquals
import org.junit.Test

class CardListCodecTest {
    @Test
    fun questionCardsComeBackWithTheirOptions() {
        val cards = listOf(
            GuessCardConfig("Что кипятит воду?", "чайник", listOf("чайник", "утюг", "ложка")),
            GuessCardConfig("2+2; или | нет?", "4", listOf("4", "5")),
            GuessCardConfig("Столица Франции?", "Париж", emptyList()),
        )
        val raw = cards.joinToString(";", transform = CardListCodec::encodeGuessCard)
        assertEquals(cards, CardListCodec.decodeGuessCards(raw))
        assertEquals(cards, CardListCodec.parseQuestions(raw))
    }

    @Test
    fun textPairsComeBack() {
        // The second pair holds '=' and ';' in its prompt and answer, and both must survive the
        // ';' join.
        val pairs = listOf(TextPairConfig("Доброе утро, пора…", "просыпаться"), TextPairConfig("a=b", "c;d"))
        val raw = pairs.joinToString(";", transform = CardListCodec::encodeTextPair)
        assertEquals(pairs, CardListCodec.decodeTextPairs(raw))
        assertEquals(pairs, CardListCodec.parsePairs(raw))
    }

    @Test
    fun phrasesAndPhotoUrisComeBackTrimmedWithoutBlanks() {
        val raw = CardListCodec.encodeStrings(listOf(" Я уже проснулся ", "", "file:///a.jpg"))
        // The blank middle entry is gone, and the spaces around the first phrase are trimmed.
        assertEquals(listOf("Я уже проснулся", "file:///a.jpg"), CardListCodec.decodeStrings(raw))
        assertEquals(listOf("Я уже проснулся", "file:///a.jpg"), CardListCodec.parseStrings(raw))
    }

    @Test
    fun cardsWithABlankPromptOrAnswerAreDropped() {
        val raw = listOf(TextPairConfig("", "x"), TextPairConfig("фраза", "продолжение"))
            .joinToString(";", transform = CardListCodec::encodeTextPair)
        assertEquals(listOf(TextPairConfig("фраза", "продолжение")), CardListCodec.decodeTextPairs(raw))
        // Text the codec cannot decode gives an empty list rather than an exception, and so does
        // null on the next line.
        assertEquals(emptyList<TextPairConfig>(), CardListCodec.decodeTextPairs("not base64 !"))
        assertEquals(emptyList<GuessCardConfig>(), CardListCodec.decodeGuessCards(null))
    }
}
