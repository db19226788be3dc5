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
)
