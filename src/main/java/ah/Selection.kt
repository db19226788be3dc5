package ah

/**
 * Either URI may be null. fallbackToSystem is stored on its own, not derived from them.
 */
data class Selection(
    val musicUri: String?,
    val voiceUri: String?,
    val fallbackToSystem: Boolean,
)
