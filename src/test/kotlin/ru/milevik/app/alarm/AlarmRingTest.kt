package ru.milevik.app.alarm

import app.camera.AlarmScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import start.*
import java.time.DayOfWeek
import java.time.ZonedDateTime

// The ring path from the saved alarm to the dismissed run, in the app the manifest starts.
@RunWith(ManifestRunner::class)
class AlarmRingTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app
    private val alarmManager = app.getSystemService(android.app.AlarmManager::class.java)!!

    @Before
    fun clearAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.clearAlarms()
    }

    /** Saves an enabled scenario and schedules it, as saveAlarmScenario does. */
    private fun saveEnabled(days: Set<DayOfWeek>): Long {
        val id = app.save(scenario(enabled = true, days = days))
        assertTrue(app.schedule(id).isSuccess)
        return id
    }

    @Test
    fun firedOneTimeAlarmRingsAndDismissDisablesItAndCompletesTheRun() {
        val id = saveEnabled(emptySet())
        val expected = AlarmScheduler.nextTrigger(7, 30, emptySet(), ZonedDateTime.now())
        assertEquals(expected.toEpochMilli(), app.scheduledAlarm(id)!!.triggerAtMs)

        val (service, activity) = ui.ring(id)
        // The sound is chosen after the screen is shown (and the trigger's analytics are queued).
        waitUntil("sound set") { service.primaryPlayer!!.primaryPlayer.player.currentMediaItem != null }
        val played = service.primaryPlayer!!.primaryPlayer.player.currentMediaItem
        assertEquals("android.resource://ru.milevik.app/raw/milevik_dawn", played!!.localConfiguration!!.uri.toString())
        assertEquals(id, activity.scenarioId)

        // The alarm has no steps: the swipe hint shows at once, and its action finishes the run.
        press("Проведите вверх, чтобы выключить будильник")
        val run = app.completedRun()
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
        val (_, activity) = ui.ring(id)
        shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
        assertNull(app.scheduledAlarm(id))

        press("Проведите вверх, чтобы выключить будильник")
        waitUntil("alarm set again") { app.scheduledAlarm(id) != null }
        assertEquals(AlarmScheduler.nextTrigger(7, 30, days, ZonedDateTime.now()).toEpochMilli(), app.scheduledAlarm(id)!!.triggerAtMs)
        app.completedRun()
        assertTrue(runBlocking { app.scenarioRepository.getTrackWithSchedule(id)!!.enabled })
        assertFalse(app.runs().isEmpty())
        // The ongoing next-alarm notification shows the alarm set again.
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)!!)
        waitUntil("next-alarm notification") { notifications.getNotification(731) != null }
    }
}
