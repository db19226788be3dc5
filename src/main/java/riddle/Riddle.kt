package riddle

import collections.CollectionUtils

// ---------- Модель загадки ----------
data class Riddle @JvmOverloads constructor(
    val id: String,
    val question: String,
    val answer: String,
    val acceptedAnswers: List<String> =
        CollectionUtils.singletonList(answer),
)
