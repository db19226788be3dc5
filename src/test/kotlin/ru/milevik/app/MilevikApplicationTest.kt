package ru.milevik.app

import ah.AlarmMode
import ah.AlarmScenario
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.camera.AlarmScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.ManifestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.ZonedDateTime

// The app as Android starts it: Robolectric builds the Application that the manifest names.
@RunWith(ManifestRunner::class)
class MilevikApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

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

    @Test
    fun onCreateRunsToItsEndThroughTheManifest() {
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.toSet()
        assertEquals(setOf("milevik_alarm_ringing_v2", "milevik_alarm_scenarios", "milevik_service_messages", "milevik_marketing"), channels)
        assertEquals(emptyList<Any>(), runBlocking { app.scenarioRepository.getTracksWithSchedules() })
        val workManager = WorkManager.getInstance(app)
        for (name in listOf("milevik-mailings-periodic", "milevik-analytics-flush-periodic", "milevik-subscription-sync-periodic")) {
            assertEquals(name, WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork(name).get().single().state)
        }

        // A process start with a saved enabled alarm sets it again.
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val id = runBlocking {
            app.scenarioRepository.saveTrack(AlarmScenario(
                id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 6, minute = 45,
                repeatDays = emptySet(), enabled = true, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
                voiceRepeatSeconds = null, audioSources = emptyList(), randomizeAudio = false, gradualVolume = false,
                repeatUntilDismissed = false, randomize = false, steps = emptyList(), nextTriggerAt = null,
            ))
        }
        app.onCreate()
        var alarm: org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm? = null
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            alarm = shadowOf(alarmManager).peekNextScheduledAlarm()
            if (alarm != null) break
            Thread.sleep(10)
        }
        assertEquals(AlarmScheduler.nextTrigger(6, 45, emptySet(), ZonedDateTime.now()).toEpochMilli(), alarm!!.triggerAtMs)
        assertEquals(id, shadowOf(alarm.operation).savedIntent.getLongExtra("scenario_id", 0L))
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is app.crash.CrashReportHandler)
    }
}
