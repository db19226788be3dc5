/*
 * Round-trips deck card configs through DeckCodec. Cards are encoded one at a time, joined with
 * ';' and decoded back into equal lists. Cards lacking a name or photos are dropped, and null
 * input decodes to an empty list.
 */
package cards

import app.cards.MemeCardConfig
import app.cards.NewsCardConfig
import app.cards.ObjectCardConfig
import app.cards.SequenceCardConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class DeckCodecTest {
    @Test
    fun objectCardsComeBackWithTheirPhotos() {
        val cards = listOf(
            ObjectCardConfig("Кружка", (1..5).map { "file:///decks/mug$it.jpg" }),
            ObjectCardConfig("Чайник", listOf("file:///decks/kettle1.jpg", "file:///decks/kettle2.jpg")),
        )
        // decodeObjects and parseObjects must read the same joined text into the same cards.
        val raw = cards.joinToString(";", transform = DeckCodec::encodeObject)
        assertEquals(cards, DeckCodec.decodeObjects(raw))
        assertEquals(cards, DeckCodec.parseObjects(raw))
    }

    @Test
    fun sequenceNewsAndMemeCardsComeBack() {
        val sequences = listOf(SequenceCardConfig(listOf("1", "2", "3")), SequenceCardConfig(listOf("a", "b")))
        assertEquals(sequences, DeckCodec.decodeSequences(sequences.joinToString(";", transform = DeckCodec::encodeSequence)))
        // The text holds both ';' and '|', so decoding must keep them inside the field rather than
        // split on them.
        val news = listOf(NewsCardConfig("Выпуск 1", "Текст; с разделителями | внутри"))
        assertEquals(news, DeckCodec.decodeNews(news.joinToString(";", transform = DeckCodec::encodeNews)))
        val memes = listOf(MemeCardConfig("file:///q.mp4", "file:///a.mp4", "Ну ты даёшь", listOf("ну ты даёшь", "даёшь")))
        assertEquals(memes, DeckCodec.decodeMemes(memes.joinToString(";", transform = DeckCodec::encodeMeme)))
    }

    @Test
    fun cardsWithoutTheirMainFieldAreDropped() {
        // One card has an empty name and the other has no photos, and both vanish on decoding.
        val raw = listOf(ObjectCardConfig("", listOf("file:///x.jpg")), ObjectCardConfig("Ключи", emptyList()))
            .joinToString(";", transform = DeckCodec::encodeObject)
        assertEquals(emptyList<ObjectCardConfig>(), DeckCodec.decodeObjects(raw))
        assertEquals(emptyList<NewsCardConfig>(), DeckCodec.decodeNews(null))
    }
}
