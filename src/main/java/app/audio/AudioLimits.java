/*
 * Rejects audio uploads that exceed a 50 MiB per-file cap or a 300 MiB library cap, and lists the
 * six accepted extensions in lowercase without dots.
 */
package app.audio;

import java.util.Set;

import md.ArraysKt;

public abstract class AudioLimits {

    public static final Set AUDIO_EXTENSIONS;
    private static final long MAX_AUDIO_FILE_BYTES = 52428800L;
    private static final long MAX_AUDIO_LIBRARY_BYTES = 314572800L;

    static {
        AUDIO_EXTENSIONS = ArraysKt.toSet(new String[]{"mp3", "wav", "m4a", "ogg", "aac", "flac"});
    }

    /**
     * The first check that fails throws; a negative library size gets only the generic requirement
     * message.
     */
    public static void checkAudioSize(long currentLibrarySize, long uploadSize) {
        if (!(currentLibrarySize >= 0L)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (currentLibrarySize > MAX_AUDIO_LIBRARY_BYTES) {
            throw new IllegalArgumentException("Audio library storage limit reached");
        }
        if (uploadSize <= 0L) {
            throw new IllegalArgumentException("Audio file is empty");
        }
        if (uploadSize > MAX_AUDIO_FILE_BYTES) {
            throw new IllegalArgumentException("Audio file is too large");
        }
        // Subtracting from the cap cannot underflow, because the library size is already known to
        // be between 0 and 300 MiB. For example, a 280 MiB library and a 30 MiB upload leave only
        // 20 MiB, so this throws.
        if (uploadSize > MAX_AUDIO_LIBRARY_BYTES - currentLibrarySize) {
            throw new IllegalArgumentException("Audio library storage limit reached");
        }
    }
}
