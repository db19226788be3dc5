package app.vision

import ah.AlarmStep as AlarmStage
import ru.milevik.app.MilevikApplication

class AlarmStageEvent(
    private val app: MilevikApplication,
    private val stage: AlarmStage,
    private val kind: Int
) {
    suspend operator fun invoke() {
        app.analyticsRepository.apply {
            // Only kind 0 sends alarm_stage_started through the try variant. Every other value
            // sends stage_removed.
            if (kind == 0) {
                trySendEventWithDefaults(
                    "alarm_stage_started",
                    mapOf("stage_type" to stage.type.name.lowercase())
                )
            } else {//Убираем
                sendEventWithDefaults(
                    "stage_removed",
                    mapOf("stage_type" to stage.type.name.lowercase())
                )
            }
        }
    }
}
