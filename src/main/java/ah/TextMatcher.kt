/*
 * Compares two strings after normalizing both the same way, so case, ё versus е, dashes,
 * punctuation and extra spaces do not matter.
 */
package ah

import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

object TextMatcher {

    @JvmStatic
    fun matchesNormalized(expected: String, actual: String): Boolean {
        val options = NormalizationOptions()
        return normalize(expected, options) == normalize(actual, options)
    }

    // Lowercases, unifies ё/е, turns dashes and punctuation into spaces and collapses whitespace.
    fun normalize(input: String, options: NormalizationOptions): String {
        // NFKC first folds compatibility forms such as full-width letters, so the later patterns
        // see plain characters.
        val nfkc = Normalizer.normalize(input, Normalizer.Form.NFKC)
        val loweredRu = nfkc.lowercase(Locale.forLanguageTag("ru"))
        val trimmed = loweredRu.trim()
        val collapsedSpaces = Pattern.compile("\\s+").matcher(trimmed).replaceAll(" ")
        val yoNormalized = collapsedSpaces.replace('ё', 'е')
        val dashesNormalized = Pattern.compile("[\\-‐‑‒–—]").matcher(yoNormalized).replaceAll(" ")
        // For example "Ёлка — «да»!" becomes "елка да": lowercased, ё to е, the dash and then «»
        // and ! turn into spaces, and the last pass collapses and trims them.
        val punctuationNormalized = Pattern.compile("[\\p{Punct}«»„“”]").matcher(dashesNormalized).replaceAll(" ")
        return Pattern.compile("\\s+").matcher(punctuationNormalized).replaceAll(" ").trim()
    }
}
