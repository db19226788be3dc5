package alarmdata

/**
 * The sound a ringing alarm plays: a music uri or a voice uri (at most one is set), or neither and
 * the system alarm sound instead.
 */
data class SoundSelection(
    val musicUri: String?,
    val voiceUri: String?,
    val fallbackToSystemAlarm: Boolean,
)
