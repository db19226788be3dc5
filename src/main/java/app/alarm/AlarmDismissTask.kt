/*
 * Dismisses a ringing alarm: it loads the scenario by id, then leaves it unchanged for a test run,
 * disables a one-time alarm, or reschedules a repeating one. Outside tests it then passes the
 * soonest future trigger among all scenarios to the notifier. It finally stops the foreground
 * service and closes the activity's task.
 */
package app.alarm

import android.content.Intent
import java.time.Instant
import ru.milevik.app.alarm.AlarmActivity
import ru.milevik.app.alarm.AlarmForegroundService

// Завершение будильника и обновление следующего будильника

class AlarmDismissTask(
    private val activity: AlarmActivity,
    private val alarmId: Long,
    private val forTest: Boolean
) {
    suspend fun run() {
        val app = activity.milevikApplication
        val scenario = app.scenarioRepository.getTrackWithSchedule(alarmId)
        if (scenario != null) {
            // A test dismissal takes precedence over both other cases, so a test never changes
            // stored scenarios.
            val mode = when {
                forTest -> DismissMode.NONE_FOR_TEST
                scenario.repeatDays.isEmpty() -> DismissMode.DISABLE_ONE_TIME
                else -> DismissMode.RESCHEDULE_REPEAT
            }
            when (mode) {
                DismissMode.NONE_FOR_TEST -> Unit
                DismissMode.DISABLE_ONE_TIME -> {
                    app.scenarioRepository.saveTrack(scenario.copy(enabled = false))
                }
                DismissMode.RESCHEDULE_REPEAT -> {
                    app.alarmScheduler.reschedule(scenario)
                }
            }
        }
        if (!forTest) {
            val now = Instant.now()
            // Picks the earliest trigger strictly after now; this is null when none is pending,
            // and null is still passed to show.
            val nextAlarm = app.scenarioRepository.getTracksWithSchedules()
                .filter { it.nextTriggerAt != null && it.nextTriggerAt.isAfter(now) }
                .minByOrNull { it.nextTriggerAt!! }
            app.nextAlarmNotifier.show(nextAlarm)
        }
        activity.stopService(Intent(activity, AlarmForegroundService::class.java))
        activity.finishAndRemoveTask()
    }
}
