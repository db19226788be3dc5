package ru.milevik.app.alarm

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AudioSource
import android.app.AlarmManager
import android.content.Intent
import app.camera.AlarmScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.ManifestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.milevik.app.MilevikApplication
import java.time.DayOfWeek
import java.time.ZonedDateTime

// The ring path from the saved alarm to the dismissed run, in the app the manifest starts.
@RunWith(ManifestRunner::class)
class AlarmRingTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    private val music = "android.resource://ru.milevik.app/raw/milevik_dawn"

    @Before
    fun allowExactAlarms() = org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)

    // The database outlives each test's Application (MilevikDatabase.get keeps one instance), so
    // alarms other tests saved are still there and this start has set them again: start empty.
    @Before
    fun clearAlarms() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        val alarms = app.getSystemService(android.app.AlarmManager::class.java)!!
        // The start-up rescheduling runs in the background: cancel what it sets until it is done.
        repeat(20) {
            shadowOf(alarms).scheduledAlarms.toList().forEach { alarms.cancel(it.operation!!) }
            Thread.sleep(10)
        }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting: $what")
    }

    /** Saves an enabled scenario and schedules it, as saveAlarmScenario does. */
    private fun saveEnabled(days: Set<DayOfWeek>): Long = runBlocking {
        val id = app.scenarioRepository.saveTrack(AlarmScenario(
            id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
            repeatDays = days, enabled = true, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
            voiceRepeatSeconds = null, audioSources = listOf(AlarmAudioSource(music, AudioSource.MUSIC, "Рассвет")),
            randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
            steps = emptyList(), nextTriggerAt = null,
        ))
        assertTrue(app.alarmScheduler.schedule(app.scenarioRepository.getTrackWithSchedule(id)!!).isSuccess)
        id
    }

    // The start-up rescheduling runs in the background and may set alarms of earlier tests again.
    private fun alarmFor(id: Long) = shadowOf(alarmManager).scheduledAlarms
        .firstOrNull { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) == id }

    /** Fires the AlarmManager alarm, runs the service it starts and opens the screen the service shows. */
    private fun ring(id: Long): Pair<AlarmForegroundService, AlarmActivity> {
        val alarm = alarmFor(id)!!
        val fire = shadowOf(alarm.operation).savedIntent
        assertEquals(id, fire.getLongExtra("scenario_id", 0L))
        AlarmReceiver().onReceive(app, fire)
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(AlarmForegroundService::class.java.name, serviceIntent.component!!.className)

        val service = Robolectric.buildService(AlarmForegroundService::class.java, serviceIntent).create().startCommand(0, 1).get()
        var screen: Intent? = null
        waitUntil("AlarmActivity started") { screen = shadowOf(app).nextStartedActivity; screen != null }
        assertEquals("ru.milevik.action.SHOW_ACTIVE_ALARM", screen!!.action)
        assertEquals(AlarmActivity::class.java.name, screen!!.component!!.className)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java, screen).setup().get()
        waitUntil("run started") { activity.runId.longValue > 0L }
        return service to activity
    }

    private fun runs() = runBlocking { app.database.getRunHistoryDao().recentRuns() }

    @Test
    fun firedOneTimeAlarmRingsAndDismissDisablesItAndCompletesTheRun() {
        val id = saveEnabled(emptySet())
        val expected = AlarmScheduler.nextTrigger(7, 30, emptySet(), ZonedDateTime.now())
        assertEquals(expected.toEpochMilli(), alarmFor(id)!!.triggerAtMs)

        val (service, activity) = ring(id)
        val played = service.primaryPlayer!!.primaryPlayer.player.currentMediaItem
        assertEquals(music, played!!.localConfiguration!!.uri.toString())
        assertEquals(id, activity.scenarioId)

        activity.dismiss()
        waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
        val run = runs().single()
        assertEquals(id, run.scenarioId)
        assertNotNull(run.durationSeconds)
        waitUntil("alarm disabled") { runBlocking { !app.scenarioRepository.getTrackWithSchedule(id)!!.enabled } }
        waitUntil("screen closed") { activity.isFinishing }
        assertEquals(AlarmForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun dismissingARepeatingAlarmSetsItForItsNextDay() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val days = DayOfWeek.values().toSet()
        val id = saveEnabled(days)
        val (_, activity) = ring(id)
        shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
        assertNull(alarmFor(id))

        activity.dismiss()
        waitUntil("alarm set again") { alarmFor(id) != null }
        assertEquals(AlarmScheduler.nextTrigger(7, 30, days, ZonedDateTime.now()).toEpochMilli(), alarmFor(id)!!.triggerAtMs)
        waitUntil("run completed") { runs().singleOrNull()?.completedAtEpochMillis != null }
        assertTrue(runBlocking { app.scenarioRepository.getTrackWithSchedule(id)!!.enabled })
        assertFalse(runs().isEmpty())
        // The ongoing next-alarm notification shows the alarm set again.
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)!!)
        waitUntil("next-alarm notification") { notifications.getNotification(731) != null }
    }
}
