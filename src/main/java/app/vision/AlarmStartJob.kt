/*
 * Loads an alarm scenario and fills the screen state in order: the chosen sound, the scenario
 * itself and its step list. It then logs an opening event. For preview runs of a stored scenario,
 * it records a run-history entry and writes the returned id back to the caller.
 */
package app.vision

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import ah.AlarmStep
import ah.AlarmScenario
import ah.AlarmAudioSource
import app.alarm.toStepList
import app.alarm.db.RunHistoryEntity
import app.alarm.SoundPicker
import ru.milevik.app.MilevikApplication

class AlarmStartJob(
    private val fetchAlarm: suspend (Long) -> AlarmScenario?,
    private val alarmId: Long,
    private val activeAlarm: AlarmSignalActions?,
    private val app: MilevikApplication,
    private val fromTest: Boolean,
    private val playPreview: Boolean,
    private val durationMs: Long,
    private val stateFlow: MutableState<AlarmAudioSource?>,
    private val alarmFlow: MutableState<AlarmScenario?>,
    private val stageList: MutableState<ArrayList<AlarmStep>>,
    private val positionMs: MutableLongState
) {
    suspend fun run() {
        // A missing scenario ends the job before any state, analytics or history is touched.
        val alarmSnapshot = fetchAlarm(alarmId) ?: return

        // Если сигнал уже активен, звук повторно не выбираем
        val selectedSound =
            if (activeAlarm != null) {
                null
            } else {
                // The last argument is true only for a non-test launch of a scenario whose id is
                // positive.
                SoundPicker.chooseSound(
                    alarmSnapshot,
                    app.settingsStore,
                    !fromTest
                            && alarmSnapshot.id > 0
                )
            }

        // This is null when a signal is already active, which clears any earlier selection.
        stateFlow.value = selectedSound
        alarmFlow.value = alarmSnapshot

        stageList.value = alarmSnapshot.steps.toStepList()

        // The test flag is sent as the string "true" or "false".
        app.analyticsRepository.track(
            "alarm_screen_opened",
            mapOf("test" to fromTest.toString())
        )

        // сохраним факт запуска
        if (playPreview && alarmSnapshot.id > 0) {
            // Ids of zero or below skip history. durationMs is stored as the start timestamp, and
            // the run id returned by start lands in positionMs.
            val runId = app.database.getRunHistoryDao().start(
                RunHistoryEntity(
                    scenarioId = alarmSnapshot.id,
                    startedAtEpochMillis = durationMs,
                    completedAtEpochMillis = null, errors = 0, emergencyStop = false, durationSeconds = null
                )
            )
            positionMs.longValue = runId
        }
    }
}
