package app.news

/*
 * The names under which the news episode's first-commit code (ac/MediaUtilsNews.kt, the recording actions) calls
 * the first commit's own classes: the restart lambdas, the player's flag, the button label, the retake and finish
 * actions, the screen's phases and the list of sentence switch times.
 */

/** RecordingResultScreen's restart lambda. */
typealias ResultScreenRestart = FileLambda

/** RecordEpisodeScreen's restart lambda. */
typealias RecordScreenRestart = ListLambda

/** CameraScreen's restart lambda. */
typealias CameraScreenRestart = StateActionLambda

/** VideoPlayer's flag that the player's lifecycle observer and its disposal share. */
typealias PlayerLifecycleObserver = FlagHolder

/** ActionButton's label. */
typealias ButtonLabel = ButtonContentLambda

/** The result's retake and the error's retry (MediaUtilsNews.resetRecording). */
internal typealias ResetAction = ResetForRetakeAction

/** The screen's phases as SaveVideoJob, RecordingEventHandler and StepCallbackRef name them. */
typealias VideoCaptureState = RecordingPhase
typealias CaptureState = RecordingPhase

/**
 * An element of the recording's list of sentence switch times (milliseconds since the recording started, a Long
 * each), kept raw as RecordEpisodeScreen keeps it (a SnapshotStateList of Any?).
 */
typealias PhotoSegment = Any?

/** The episode whose lines the camera records, as CaptureCoroutine's camera binding names it. */
typealias CaptureTarget = EpisodeScript
