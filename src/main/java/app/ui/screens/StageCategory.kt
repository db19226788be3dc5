package app.ui.screens

import app.screens.AlarmStepType

/** The four sections of the step picker (StepPickerDialog). */
enum class StageCategory {
    GAMES,
    WORDS,
    MEDIA,
    FOCUS,
}

/**
 * One section of the step picker as StepPickerDialog builds it: its [category], its name ([theme], drawn bold as
 * VariantCard draws a variant's theme), the line under it ([title]), the badge's [symbol] and the step [types] it
 * still offers (VariantCard counts them as its options).
 */
data class StageCategorySpec(
    val category: StageCategory,
    val theme: String,
    val title: String,
    val symbol: String,
    val types: List<AlarmStepType>,
) {
    val options: List<AlarmStepType> get() = types
}

/** The section as VariantCard names it. */
typealias VariantItem = StageCategorySpec
