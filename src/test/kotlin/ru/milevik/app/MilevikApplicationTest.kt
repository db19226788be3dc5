/*
 * Checks what MilevikApplication.onCreate leaves behind: four notification channels, no stored
 * scenarios, three periodic unique works enqueued, a crash handler, and an exact alarm set again
 * for a saved enabled scenario. Only the second, explicit onCreate call sees the saved scenario,
 * so that is when the rescheduling happens.
 */
package ru.milevik.app

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.camera.AlarmScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.*
import java.time.ZonedDateTime

// The app as Android starts it: Robolectric builds the Application that the manifest names.
@RunWith(ManifestRunner::class)
class MilevikApplicationTest {
    /**
     * ManifestRunner builds the Application named in the manifest, so the cast holds only under
     * that runner.
     */
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Before
    fun clearAlarms() = app.clearAlarms()

    @Test
    fun onCreateRunsToItsEndThroughTheManifest() {
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.toSet()
        assertEquals(setOf("milevik_alarm_ringing_v2", "milevik_alarm_scenarios", "milevik_service_messages", "milevik_marketing"), channels)
        assertEquals(emptyList<Any>(), app.stored())
        val workManager = WorkManager.getInstance(app)
        for (name in listOf("milevik-mailings-periodic", "milevik-analytics-flush-periodic", "milevik-subscription-sync-periodic")) {
            assertEquals(name, WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(name).get().single().state)
        }

        // A process start with a saved enabled alarm sets it again.
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        // Exact alarms are allowed before onCreate runs again, so its scheduling can set an exact
        // alarm.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val id = app.save(scenario(hour = 6, enabled = true).copy(minute = 45, audioSources = emptyList()))
        app.onCreate()
        // The alarm is not yet set when onCreate returns, so the test polls for it.
        waitUntil("alarm set again", 300) { shadowOf(alarmManager).peekNextScheduledAlarm() != null }
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        // An empty day set means a one-time alarm, and its trigger must equal the next 06:45
        // computed from now.
        assertEquals(AlarmScheduler.nextTrigger(6, 45, emptySet(), ZonedDateTime.now()).toEpochMilli(), alarm.triggerAtMs)
        // The scenario id travels as an extra in the PendingIntent's intent; 0 is the default when
        // the extra is missing.
        assertEquals(id, shadowOf(alarm.operation).savedIntent.getLongExtra("scenario_id", 0L))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is app.crash.CrashReportHandler)
    }
}
