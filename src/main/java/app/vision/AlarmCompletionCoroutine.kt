/*
 * Closes out an alarm run: takes one finish timestamp, updates the run-history row, reports
 * completion to analytics, then passes the scenario id to onFinished. The three state holders
 * carry values the caller collected during the run.
 */
package app.vision

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.alarm.db.RunHistoryEntity
import ru.milevik.app.MilevikApplication
import ah.AlarmScenario

suspend fun AlarmCompletionCoroutine(
    app: MilevikApplication,
    alarm: AlarmScenario,
    startTime: Long,
    isTest: Boolean,
    onFinished: (Long) -> Unit,
    durationState: MutableLongState,
    errorCountState: MutableIntState,
    emergencyStopState: MutableState<Boolean>
) {
    // Taken once so the saved row and the analytics event share the same finish time.
    val finishTimestamp = System.currentTimeMillis()

    // Сохраняем историю выполнения
    if (durationState.longValue > 0) {
        // durationState holds the row id here, and a value of zero or less skips saving. Start
        // 10000 and finish 25500 give 15 seconds by integer division.
        app.database.getRunHistoryDao().update(
            RunHistoryEntity(
                id = durationState.longValue,
                scenarioId = alarm.id,
                startedAtEpochMillis = startTime,
                completedAtEpochMillis = finishTimestamp,
                errors = errorCountState.intValue,
                emergencyStop = emergencyStopState.value,
                durationSeconds = (finishTimestamp - startTime) / 1000
            )
        )
    }

    // Аналитика
    app.analyticsRepository.track(
        if (isTest) "alarm_test_completed" else "alarm_completed",
        mapOf(
            "duration_seconds" to ((finishTimestamp - startTime) / 1000).toString(),
            "errors" to errorCountState.intValue.toString()
        )
    )
    if (emergencyStopState.value) {
        app.analyticsRepository.track("emergency_stop")
    }

    onFinished(alarm.id)
}
