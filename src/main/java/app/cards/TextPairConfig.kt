package app.cards

data class TextPairConfig(
    val prompt: String,
    val answer: String,
) {
    // Names other callers read: a phrase and its continuation, or the pair's first and second.
    val phrase: String get() = prompt
    val continuation: String get() = answer
    val first: String get() = prompt
    val second: String get() = answer
}
