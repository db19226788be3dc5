/*
 * Holds one meme card: prompt and answer URIs, the shown answer, and accepted answers, also
 * readable under other names.
 */
package app.cards

data class MemeCardConfig(
    val promptUri: String,
    val answerUri: String,
    val displayAnswer: String,
    val acceptedAnswers: List<String>,
) {
    // The names the meme form (PhotoFormContent) reads.
    val videoStart: String get() = promptUri
    val videoFull: String get() = answerUri
    val answer: String get() = displayAnswer
    val variants: List<String> get() = acceptedAnswers
}
