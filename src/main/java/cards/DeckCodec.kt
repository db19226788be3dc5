/*
 * Turns own-deck cards into the step config's text and back. Decoding splits cards on ';' and
 * fields on '|', decodes each field with CardListCodec, builds the cards and drops incomplete
 * ones. Encoding does the reverse for one card at a time, so joining cards with ';' is left to the
 * caller.
 */
package cards

import app.cards.CardListCodec
import app.cards.MemeCardConfig
import app.cards.NewsCardConfig
import app.cards.ObjectCardConfig
import app.cards.SequenceCardConfig

/**
 * Own-deck cards of the object, sequence, news and meme steps in the step config ("deckObjects",
 * "deckSequences", "deckNews", "deckMemes"), in the format of CardListCodec: cards joined by ';',
 * a card's fields each encoded and joined by '|', a list inside a field joined by '\u001f'.
 */
object DeckCodec {
    /**
     * A field that CardListCodec cannot decode is dropped, so the later fields of that card move
     * one place left.
     */
    private fun fields(raw: String?): List<List<String>> {
        return (raw ?: "")
            .split(';')
            .map { item -> item.split('|').mapNotNull { part -> CardListCodec.decodeOrNull(part) } }
    }

    private fun list(value: String): List<String> {
        return value.split('\u001f').map { it.trim() }.filterNot { it.isBlank() }
    }

    private fun join(vararg values: String): String = values.joinToString("|", transform = CardListCodec::encode)

    /**
     * A card needs a non-blank name and at least one reference uri; fields after the second are
     * ignored.
     */
    fun decodeObjects(raw: String?): List<ObjectCardConfig> {
        return fields(raw)
            .mapNotNull { parts -> if (parts.size < 2) null else ObjectCardConfig(parts[0], list(parts[1])) }
            .filter { item -> !item.objectName.isBlank() && item.referenceUris.isNotEmpty() }
    }

    fun decodeSequences(raw: String?): List<SequenceCardConfig> {
        return fields(raw)
            .mapNotNull { parts -> if (parts.isEmpty()) null else SequenceCardConfig(list(parts[0])) }
            .filter { item -> item.values.isNotEmpty() }
    }

    fun decodeNews(raw: String?): List<NewsCardConfig> {
        return fields(raw)
            .mapNotNull { parts -> if (parts.size < 2) null else NewsCardConfig(parts[0], parts[1]) }
            .filter { item -> !item.title.isBlank() && !item.text.isBlank() }
    }

    /**
     * Only the prompt uri and the display answer must be non-blank; the answer uri and the
     * accepted answers may be empty.
     */
    fun decodeMemes(raw: String?): List<MemeCardConfig> {
        return fields(raw)
            .mapNotNull { parts ->
                if (parts.size < 4) null else MemeCardConfig(parts[0], parts[1], parts[2], list(parts[3]))
            }
            .filter { item -> !item.promptUri.isBlank() && !item.displayAnswer.isBlank() }
    }

    fun encodeObject(card: ObjectCardConfig): String = join(card.objectName, card.referenceUris.joinToString("\u001f"))

    fun encodeSequence(card: SequenceCardConfig): String = join(card.values.joinToString("\u001f"))

    fun encodeNews(card: NewsCardConfig): String = join(card.title, card.text)

    fun encodeMeme(card: MemeCardConfig): String {
        return join(card.promptUri, card.answerUri, card.displayAnswer, card.acceptedAnswers.joinToString("\u001f"))
    }

    // The deck summary's names for the same decoders.
    fun parseObjects(raw: String?): List<ObjectCardConfig> = decodeObjects(raw)

    fun parseSequences(raw: String?): List<SequenceCardConfig> = decodeSequences(raw)

    fun parseNews(raw: String?): List<NewsCardConfig> = decodeNews(raw)

    fun parseMemes(raw: String?): List<MemeCardConfig> = decodeMemes(raw)
}
