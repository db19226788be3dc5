package ah

/**
 * config values are untyped and nullable, so readers must cast per key.
 */
data class AlarmStep(
    val id: Long,
    val scenarioId: ScenarioId,
    val position: Int,
    val type: DeckType,
    val title: String,
    val config: Map<String, Any?>,
    val skippable: Boolean,
) {
    /** A new step of [type] with [config], as the editor's dialogs (HomeScreen) build one: placed when the draft is normalized. */
    constructor(type: DeckType, config: Map<String, Any?>) : this(0L, 0L, 0, type, app.billing.categoryTitle(type), config, false)
}
