package app.news

/**
 * The phases of the news episode screen (MediaUtils.RecordEpisodeScreen), matched there by ordinal: loading the
 * script and the camera, ready to record a line, recording, rendering the clip, the result, an error (retry), and
 * every episode already recorded.
 */
enum class RecordingPhase {
    LOADING,
    READY,
    RECORDING,
    PROCESSING,
    RESULT,
    ERROR,
    FINISHED,
}

/** The same phases as the recording actions (StartRecordingAction, CaptureCoroutine, ResetForRetakeAction) name them. */
typealias RenderState = RecordingPhase
