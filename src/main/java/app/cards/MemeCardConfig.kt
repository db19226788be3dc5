package app.cards

data class MemeCardConfig(
    val promptUri: String,
    val answerUri: String,
    val displayAnswer: String,
    val acceptedAnswers: List<String>,
)
