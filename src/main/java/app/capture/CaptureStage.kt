package app.capture

/** Where the meme step stands: its prompt clip plays and the phrase is typed, then its answer clip plays. */
enum class CaptureStage {
    PROMPT,
    ANSWER,
}
