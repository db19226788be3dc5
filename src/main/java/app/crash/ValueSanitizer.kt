/*
 * Cleans text into one line: disallowed characters become `?`, runs of whitespace collapse, length
 * is capped at 160, and blank results become `"unknown"`.
 */
package app.crash

import java.util.regex.Pattern

object ValueSanitizer {
    private val INVALID_CHARS = Regex("[^\\p{L}\\p{N} ._:/()#+?\\-$]")
    private val WHITESPACE = Pattern.compile("\\s+")

    fun sanitize(value: String?): String {
        val cleaned = INVALID_CHARS.replace(value ?: "", "?")
        val normalizedSpaces = WHITESPACE.matcher(cleaned).replaceAll(" ").trim()
        return normalizedSpaces.take(160).ifBlank { "unknown" }
    }

}
