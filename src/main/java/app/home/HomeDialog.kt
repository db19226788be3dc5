package app.home

import ah.AlarmScenario
import ah.AlarmStep
import ah.DeckType

/** The alarm the editor (HomeScreen) passes to its test and create: the draft as the first commit's save builds it. */
typealias AlarmPlan = AlarmScenario

/** A step's dialog request in the editor (HomeScreen): its type, the step it edits (null: a new one) and its parameters. */
data class StepRequest(val type: DeckType, val index: Int?, val params: Map<String, String>)

/** The dialog the editor (HomeScreen) shows over its list. */
sealed class HomeDialog {
    /** The step picker. */
    object CategoryPicker : HomeDialog()
    /** A step's settings. */
    data class ChallengeEditor(val request: StepRequest) : HomeDialog()
    /** A new step's options. */
    data class OptionsEditor(val request: StepRequest) : HomeDialog()
    /** A new step with the user's own parameters. */
    data class CustomEditor(val request: StepRequest) : HomeDialog()
}

/** A step's parameters as the editor's dialogs read them: its config's values as text. */
val AlarmStep.params: Map<String, String> get() = config.filterValues { it != null }.mapValues { it.value.toString() }
