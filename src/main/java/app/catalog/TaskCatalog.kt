package app.catalog

import app.cards.CardMode
import app.cards.DeckModes
import app.task.TaskType

/** A step's deck source under the name sampleParams gives it: the built-in deck or the user's own cards. */
typealias TaskSource = CardMode

/** The step types by deck source, as sampleParams (AppUtilsKt) names DeckModes' sets. */
object TaskCatalog {
    /** Types that play only the user's own cards. */
    val customTypes: Set<TaskType> get() = DeckModes.customOnlyTypes
    /** Types that offer the built-in deck. */
    val systemTypes: Set<TaskType> get() = DeckModes.basicModes
    /** Types that ask for a level. */
    val rankedTypes: Set<TaskType> get() = DeckModes.mathMemoryModes

    /** The step's parameters with its deck source, under the key DeckModes.withDeckMode writes. */
    fun withSource(params: Map<String, String>, source: TaskSource): Map<String, String> = params + ("deckMode" to source.value)
}
