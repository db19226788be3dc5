package app.vision

/**
 * The phrase task's built-in phrase, used when a step brings none of its own (AppUtilsKt seeds
 * the same text). The answer checks only read it, for the class initialisation.
 */
@JvmField
val defaultPhrases: List<String> = listOf("Я уже проснулся")
