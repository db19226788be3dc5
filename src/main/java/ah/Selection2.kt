package ah

/**
 * The sound a run plays (MazeStateSync reads it): either URI may be null. fallbackToSystem is stored on its own, not
 * derived from them.
 */
data class Selection2(
    @JvmField val musicUri: String?,
    @JvmField val voiceUri: String?,
    @JvmField val fallbackToSystem: Boolean,
)
