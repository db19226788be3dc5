package app.cards

data class TextPairConfig(
    val prompt: String,
    val answer: String,
)
