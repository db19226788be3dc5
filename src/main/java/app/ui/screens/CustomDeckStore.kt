/*
 * Stores custom deck maps as one file per step type in a directory. Each file is a fixed header
 * line followed by key=value lines, and both sides are unpadded Base64url of UTF-8 text. save and
 * load both pass entries through buildDeck, which sorts them and enforces the key pattern and size
 * caps. save replaces a file through a staging copy and a backup.
 */
package app.ui.screens

import java.io.File
import java.util.Base64
import model.StepType

class CustomDeckStore(val directory: File) {
    init {
        // mkdirs returns false when the directory already exists, so it only fails if the path
        // still isn't a directory afterwards.
        if (!directory.mkdirs() && !directory.isDirectory) {
            throw IllegalArgumentException("Custom deck directory is unavailable")
        }
    }

    fun load(type: StepType): Map<String, String>? {
        val file = fileFor(type)
        // Missing, empty or over-1,100,000-byte files count as no deck, which matches the cap save
        // enforces.
        if (!file.isFile || file.length() !in 1..1_100_000L) return null
        val lines = runCatching { file.readLines(Charsets.UTF_8) }.getOrNull() ?: return null
        // Header plus at most 32 entries, the same field limit buildDeck applies.
        if (lines.firstOrNull() != "MILEVIK_CUSTOM_DECK_V1" || lines.size > 33) return null
        val entries = linkedMapOf<String, String>()
        for (line in lines.drop(1)) {
            val separator = line.indexOf('=')
            // Unpadded Base64url never contains '=', so the first '=' is the separator. A missing
            // separator or an empty key rejects the whole file.
            if (separator <= 0) return null
            val key = decodeValue(line.substring(0, separator)) ?: return null
            val value = decodeValue(line.substring(separator + 1)) ?: return null
            if (!KEY_PATTERN.matches(key) || value.length > 1_000_000) return null
            // A repeated key overwrites the earlier one, so the last line wins.
            entries[key] = value
        }
        // buildDeck can still throw if the combined length passes 1,000,000, and an empty deck
        // yields null.
        return buildDeck(entries).takeUnless(Map<String, String>::isEmpty)
    }

    fun save(type: StepType, config: Map<String, String>) {
        val sanitized = buildDeck(config)
        if (sanitized.isEmpty()) throw IllegalArgumentException("Custom deck is empty")
        val encoded = StringBuilder("MILEVIK_CUSTOM_DECK_V1\n")
        for ((key, value) in sanitized.entries) {
            encoded.append(ENCODER.encodeToString(key.toByteArray(Charsets.UTF_8)))
                .append('=')
                .append(ENCODER.encodeToString(value.toByteArray(Charsets.UTF_8)))
                .append('\n')
        }
        val bytes = encoded.toString().toByteArray(Charsets.UTF_8)
        // Base64 grows the text by about a third, so a 900,000-char ASCII value passes buildDeck
        // but encodes to 1,200,000 chars and fails here.
        if (bytes.size !in 1..1_100_000) throw IllegalArgumentException("Custom deck is too large")
        val destination = fileFor(type)
        // The nanoTime suffix keeps staging names of overlapping saves apart.
        val staging = File(directory, ".${destination.name}.${System.nanoTime()}.tmp")
        val backup = File(directory, ".${destination.name}.backup")
        // Write to a temp file, move the old deck aside, then swap the new one in; on failure the backup is restored.
        try {
            staging.outputStream().use { output ->
                output.write(bytes); output.fd.sync()
            }
            // The data was synced before this check, so a short write is caught before the old
            // deck is touched.
            if (staging.length() != bytes.size.toLong()) throw IllegalArgumentException("Custom deck write is incomplete")
            // Clears any stale backup so the following renameTo has a free target.
            backup.delete()
            if (destination.exists() && !destination.renameTo(backup)) throw IllegalArgumentException("Custom deck cannot be backed up")
            try {
                // renameTo can fail without throwing, so the fallback copies the file and
                // re-checks its length.
                if (!staging.renameTo(destination)) {
                    staging.copyTo(destination, overwrite = true)
                    if (destination.length() != bytes.size.toLong()) throw IllegalArgumentException("Custom deck copy is incomplete")
                    staging.delete()
                }
                backup.delete()
            } catch (error: Throwable) {
                destination.delete()
                if (backup.exists()) backup.renameTo(destination)
                throw error
            }
        } finally {
            // After a successful rename this finds nothing. On failure it removes the temp file.
            staging.delete()
        }
    }

    /**
     * For example, "Daily-Review" becomes "dailyreview.deck".
     */
    fun fileFor(type: StepType): File {
        // Only lowercase letters, digits and underscores may reach the file name.
        val safeName = type.name.lowercase()
            .filter { it in 'a'..'z' || it in '0'..'9' || it == '_' }
        if (safeName.isBlank()) throw IllegalArgumentException("Invalid deck type")
        val file = File(directory, "${safeName}.deck")
        // Compares canonical paths so the file always lands directly inside the directory.
        if (file.canonicalFile.parentFile != directory.canonicalFile) throw IllegalArgumentException("Unsafe deck path")
        return file
    }

    companion object {
        /**
         * Keys start with a letter and are at most 64 chars long.
         */
        val KEY_PATTERN = Regex("[A-Za-z][A-Za-z0-9_]{0,63}")
        val ENCODER = Base64.getUrlEncoder().withoutPadding()
        val DECODER = Base64.getUrlDecoder()

        /**
         * Invalid Base64 gives null, but malformed UTF-8 bytes are replaced rather than rejected.
         */
        fun decodeValue(encoded: String): String? = runCatching {
            String(DECODER.decode(encoded), Charsets.UTF_8)
        }.getOrNull()

        /**
         * Throws instead of trimming, so callers get either a full valid deck or an exception.
         */
        fun buildDeck(config: Map<String, String>): Map<String, String> {
            if (config.size > 32) throw IllegalArgumentException("Custom deck has too many fields")
            return buildMap {
                var chars = 0
                // Sorting by key makes the saved file order the same for equal maps.
                for ((key, value) in config.entries.sortedBy { it.key }) {
                    if (!KEY_PATTERN.matches(key)) throw IllegalArgumentException("Invalid custom deck key")
                    if (value.length > 1_000_000) throw IllegalArgumentException("Custom deck field is too large")
                    chars += key.length + value.length
                    // Key and value chars add up across entries, so two entries with 10-char keys
                    // and 500,000-char values reach 1,000,020 and fail on the second.
                    if (chars > 1_000_000) throw IllegalArgumentException("Custom deck is too large")
                    put(key, value)
                }
            }
        }
    }
}
