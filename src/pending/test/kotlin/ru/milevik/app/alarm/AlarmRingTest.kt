package ru.milevik.app.alarm

import android.app.AlarmManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.milevik.app.MilevikApplication

// Waits in src/pending/test until MilevikApplication (issue 7) and the storage (issue 3) are in
// src/main/java: the ring path from the AlarmManager alarm to the dismissed run. Not run yet.
@RunWith(RobolectricTestRunner::class)
class AlarmRingTest {
    @Test
    fun firedAlarmRingsAndDismissDisablesTheOneTimeAlarm() {
        val app = RuntimeEnvironment.getApplication() as MilevikApplication
        // (save a one-time enabled scenario with a music source through app.scenarioRepository and
        // app.alarmScheduler.schedule, as saveAlarmScenario does; then:)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        alarm.operation.send()
        ShadowLooper.idleMainLooper()
        val receiverIntent = shadowOf(app).nextStartedService
        assertEquals(AlarmForegroundService::class.java.name, receiverIntent.component!!.className)

        val service = Robolectric.buildService(AlarmForegroundService::class.java, receiverIntent).create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper()
        assertNotNull(service.primaryPlayer!!.primaryPlayer.player.currentMediaItem)
        val screen: Intent = shadowOf(app).nextStartedActivity
        assertEquals("ru.milevik.action.SHOW_ACTIVE_ALARM", screen.action)

        val activity = Robolectric.buildActivity(AlarmActivity::class.java, screen).setup().get()
        activity.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(kotlinx.coroutines.runBlocking { app.scenarioRepository.getTrackWithSchedule(activity.scenarioId)!!.enabled })
    }
}
