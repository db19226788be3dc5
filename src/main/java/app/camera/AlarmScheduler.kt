package app.camera

import ah.AlarmScenario
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.audio.AudioRepository
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalTime
import java.time.ZonedDateTime

/**
 * Sets each enabled alarm as one exact AlarmManager alarm for its next trigger, aimed at the
 * receiver named by receiverClassName (with the scenario id in "scenario_id"), and keeps the
 * stored next trigger time (scheduleComputer) in step with it.
 */
class AlarmScheduler(
    private val context: Context,
    private val scheduleComputer: AudioRepository,
    private val receiverClassName: String,
) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Sets the scenario's alarm at its next trigger after now and stores that time. A disabled
     * scenario is cancelled instead. Fails when the system refuses exact alarms.
     */
    suspend fun schedule(scenario: AlarmScenario): Result<Unit> {
        if (!scenario.enabled) {
            cancel(scenario.id)
            return Result.success(Unit)
        }
        val triggerAt = nextTrigger(scenario.hour, scenario.minute, scenario.repeatDays, ZonedDateTime.now())
        return runCatching {
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                throw SecurityException("Exact alarms are not allowed")
            }
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt.toEpochMilli(),
                firePendingIntent(scenario.id),
            )
            scheduleComputer.resetSchedule(scenario.id, triggerAt)
        }
    }

    /** After a repeating alarm rang: sets it for its next day. */
    suspend fun reschedule(scenario: AlarmScenario) {
        schedule(scenario)
    }

    /** Removes the scenario's alarm; its stored next trigger is left to the caller. */
    fun cancel(scenarioId: Long) {
        val pending = PendingIntent.getBroadcast(
            context,
            requestCode(scenarioId),
            fireIntent(scenarioId),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
        )
        if (pending != null) {
            alarmManager.cancel(pending)
            pending.cancel()
        }
    }

    /** At process start: every enabled alarm is set again, every disabled one removed. */
    suspend fun rescheduleAll() {
        for (scenario in scheduleComputer.getTracksWithSchedules()) {
            schedule(scenario)
        }
    }

    private fun fireIntent(scenarioId: Long): Intent =
        Intent(ACTION_FIRE)
            .setClassName(context, receiverClassName)
            .putExtra("scenario_id", scenarioId)

    private fun firePendingIntent(scenarioId: Long): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCode(scenarioId),
            fireIntent(scenarioId),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

    private fun requestCode(scenarioId: Long): Int = (scenarioId xor (scenarioId ushr 32)).toInt()

    companion object {
        const val ACTION_FIRE = "ru.milevik.action.ALARM_FIRED"

        /**
         * The first time strictly after now at hour:minute: today or tomorrow for a one-time
         * alarm (no repeat days), else on the nearest of its repeat days, up to a week ahead.
         */
        fun nextTrigger(hour: Int, minute: Int, repeatDays: Set<DayOfWeek>, now: ZonedDateTime): Instant {
            val time = LocalTime.of(hour, minute)
            var candidate = now.with(time).withSecond(0).withNano(0)
            for (day in 0..7) {
                if (candidate.isAfter(now) && (repeatDays.isEmpty() || candidate.dayOfWeek in repeatDays)) {
                    return candidate.toInstant()
                }
                candidate = now.toLocalDate().plusDays(day + 1L).atTime(time).atZone(now.zone)
            }
            return candidate.toInstant()
        }
    }
}
