/*
 * Packs card lists into one text field and reads them back. Each value becomes unpadded
 * URL-alphabet Base64 of its UTF-8 bytes, which never contains ';' (between cards) or '|' (between
 * one card's fields). Parsers split on those, decode each piece and drop cards with a blank prompt
 * or answer. The remaining functions forward to these.
 */
package app.cards

import java.util.Base64

object CardListCodec {
    private val urlEncoder = Base64.getUrlEncoder().withoutPadding()
    private val urlDecoder = Base64.getUrlDecoder()

    fun encode(value: String): String {
        return urlEncoder.encodeToString(value.toByteArray(Charsets.UTF_8))
    }

    fun decodeOrNull(value: String): String? {
        if (value.isBlank()) return null
        return try {
            String(urlDecoder.decode(value), Charsets.UTF_8)
        } catch (_: Throwable) {
            null
        }
    }

    fun parseTextPairs(raw: String?): List<TextPairConfig> {
        // A null or empty raw splits into one empty item, which decodes to nothing and is dropped,
        // so the result is an empty list.
        return (raw ?: "")
            .split(';')
            .mapNotNull { item ->
                val parts = item
                    .split('|')
                    .mapNotNull { part -> decodeOrNull(part) }
                if (parts.size < 2) return@mapNotNull null
                TextPairConfig(parts[0], parts[1])
            }
            .filter { item -> !item.prompt.isBlank() && !item.answer.isBlank() }
    }

    fun parseGuessCards(raw: String?): List<GuessCardConfig> {
        return (raw ?: "")
            .split(';')
            .mapNotNull { item ->
                val parts = item
                    .split('|')
                    .map { part -> decodeOrNull(part).orEmpty() }
                if (parts.size < 3) return@mapNotNull null
                val options = parts[2]
                    .split('\u001f')
                    .map { option -> option.trim() }
                    .filterNot { option -> option.isBlank() }
                GuessCardConfig(
                    prompt = parts[0],
                    answer = parts[1],
                    options = options,
                )
            }
            .filter { item -> !item.prompt.isBlank() && !item.answer.isBlank() }
    }

    fun parseSequenceCards(raw: String?): List<String> {
        return (raw ?: "")
            .split(';')
            .mapNotNull { part -> decodeOrNull(part) }
            .map { value -> value.trim() }
            .filterNot { value -> value.isBlank() }
    }

    fun joinValues(values: List<String>): String {
        return values
            .map { value -> value.trim() }
            .filterNot { value -> value.isBlank() }
            .joinToString(";", transform = ::encode)
    }

    // The names the callers use for the same parsers and joiner.
    fun decode(codec: CardListCodec, value: String): String? = codec.decodeOrNull(value)

    fun decodeTextPairs(raw: String?): List<TextPairConfig> = parseTextPairs(raw)

    fun parsePairs(raw: String?): List<TextPairConfig> = parseTextPairs(raw)

    fun decodeGuessCards(raw: String?): List<GuessCardConfig> = parseGuessCards(raw)

    fun parseQuestions(raw: String?): List<GuessCardConfig> = parseGuessCards(raw)

    fun decodeStrings(raw: String?): List<String> = parseSequenceCards(raw)

    fun parseStrings(raw: String?): List<String> = parseSequenceCards(raw)

    fun encodeStrings(values: List<String>): String = joinValues(values)

    // One card's fields, each encoded, joined by '|'; the caller joins cards with ';'.
    fun encodeTextPair(card: TextPairConfig): String {
        return listOf(card.prompt, card.answer).joinToString("|", transform = ::encode)
    }

    fun encodeGuessCard(card: GuessCardConfig): String {
        // Options are joined with the same separator parseGuessCards splits on, then encoded as
        // the third field.
        return listOf(card.prompt, card.answer, card.options.joinToString("\u001f"))
            .joinToString("|", transform = ::encode)
    }
}
