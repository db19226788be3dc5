/*
 * Tests the alarm scheduler against Robolectric's AlarmManager and the pure `nextTrigger` rule.
 * Scheduling a saved scenario sets one exact alarm, stores its time on the scenario and targets
 * the receiver class given by name. The rule tests fix a Moscow Wednesday at 08:00 as "now". They
 * show that a time equal to now counts as already passed, so the alarm moves to the next allowed
 * day.
 */
package app.camera

import ah.AlarmMode
import ah.AlarmScenario
import android.app.AlarmManager
import app.audio.AudioRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.milevik.core.data.db.MilevikDatabase
import java.time.DayOfWeek
import java.time.ZoneId
import java.time.ZonedDateTime

// The scheduler on its own: the next trigger rules and the exact alarm it sets.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmSchedulerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repository = AudioRepository(MilevikDatabase.get(context))
    /**
     * The receiver is given as a class-name string. The alarm's intent must carry that name, as
     * checked below.
     */
    private val scheduler = AlarmScheduler(context, repository, "ru.milevik.app.alarm.AlarmReceiver")
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!

    /**
     * All fields are named, and id 0 lets `saveTrack` assign one. An empty day set makes a
     * one-time alarm.
     */
    private fun scenario(hour: Int, minute: Int, days: Set<DayOfWeek>, enabled: Boolean = true) = AlarmScenario(
        id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = hour, minute = minute,
        repeatDays = days, enabled = enabled, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
        voiceRepeatSeconds = null, audioSources = emptyList(), randomizeAudio = false, gradualVolume = false,
        repeatUntilDismissed = false, randomize = false, steps = emptyList(), nextTriggerAt = null,
    )

    @Test
    fun savingAnEnabledAlarmSetsAnExactAlarmAtItsNextTime() = runBlocking {
        // Exact alarms are allowed first, so `schedule` can succeed.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val id = repository.saveTrack(scenario(7, 30, emptySet()))
        val saved = repository.getTrackWithSchedule(id)!!

        assertTrue(scheduler.schedule(saved).isSuccess)

        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        // Computed from a second `now()` call, so this matches the scheduled time only when both
        // calls fall on the same side of 07:30 and the trigger is minute-aligned.
        val expected = AlarmScheduler.nextTrigger(7, 30, emptySet(), ZonedDateTime.now())
        assertEquals(expected.toEpochMilli(), alarm.triggerAtMs)
        assertEquals(expected, repository.getTrackWithSchedule(id)!!.nextTriggerAt)
        // The alarm's PendingIntent keeps its intent. The scenario id travels in the "scenario_id"
        // extra.
        val fire = shadowOf(alarm.operation).savedIntent
        assertEquals("ru.milevik.app.alarm.AlarmReceiver", fire.component!!.className)
        assertEquals(id, fire.getLongExtra("scenario_id", 0L))

        // Cancelling by id removes the alarm, so none is left scheduled.
        scheduler.cancel(id)
        assertNull(shadowOf(alarmManager).nextScheduledAlarm)
    }

    @Test
    fun oneTimeAlarmRingsTodayIfStillAheadElseTomorrow() {
        val zone = ZoneId.of("Europe/Moscow")
        val now = ZonedDateTime.of(2025, 3, 5, 8, 0, 0, 0, zone) // Wednesday
        // 09:15 is still ahead of 08:00, so the alarm is today, 5 March. 08:00 equals now, so the
        // alarm moves to tomorrow, 6 March.
        assertEquals(ZonedDateTime.of(2025, 3, 5, 9, 15, 0, 0, zone).toInstant(), AlarmScheduler.nextTrigger(9, 15, emptySet(), now))
        assertEquals(ZonedDateTime.of(2025, 3, 6, 8, 0, 0, 0, zone).toInstant(), AlarmScheduler.nextTrigger(8, 0, emptySet(), now))
    }

    @Test
    fun repeatingAlarmRingsOnItsNearestRepeatDay() {
        val zone = ZoneId.of("Europe/Moscow")
        val now = ZonedDateTime.of(2025, 3, 5, 8, 0, 0, 0, zone) // Wednesday
        val days = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY)
        // 09:00 on Wednesday is ahead, so today. 07:00 has passed, and the next repeat day is
        // Monday 10 March. 08:00 equals now, so the next Wednesday, 12 March, is used.
        assertEquals(ZonedDateTime.of(2025, 3, 5, 9, 0, 0, 0, zone).toInstant(), AlarmScheduler.nextTrigger(9, 0, days, now))
        assertEquals(ZonedDateTime.of(2025, 3, 10, 7, 0, 0, 0, zone).toInstant(), AlarmScheduler.nextTrigger(7, 0, days, now))
        assertEquals(ZonedDateTime.of(2025, 3, 12, 8, 0, 0, 0, zone).toInstant(), AlarmScheduler.nextTrigger(8, 0, setOf(DayOfWeek.WEDNESDAY), now))
    }
}
