package app.capture

/**
 * What the meme step does with a typed phrase (AnswerCheckAction variant 0, in this order): finish
 * the step, show the controls and stay on the prompt (wrong phrase), or play the answer clip
 * (right phrase).
 */
enum class CameraStateObserver {
    ANSWER_VERIFIED,
    STAY_ON_PROMPT,
    PLAY_ANSWER,
}
