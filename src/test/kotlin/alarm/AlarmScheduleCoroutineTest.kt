package alarm

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AudioSource
import android.app.AlarmManager
import android.app.NotificationManager
import android.media.AudioManager
import android.os.PowerManager
import app.navigation.Feature
import app.navigation.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNotificationManager
import ru.milevik.app.MilevikApplication
import start.ManifestRunner

// Switching an alarm on and off in the list: saveAlarmScenario saves it and sets or cancels its AlarmManager alarm.
@RunWith(ManifestRunner::class)
@Config(shadows = [AlarmScheduleCoroutineTest.FullScreenAllowed::class])
class AlarmScheduleCoroutineTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!

    /** The system setting for full-screen alarms switched on (Robolectric has no setter for it). */
    @Implements(NotificationManager::class)
    class FullScreenAllowed : ShadowNotificationManager() {
        @Implementation
        fun canUseFullScreenIntent(): Boolean = true
    }

    // The database outlives each test's Application, so start with no alarms saved or set.
    @Before
    fun clearAlarms() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        // The start-up rescheduling runs in the background: cancel what it sets until it is done.
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
    }

    /** Every check PermissionChecker makes passes, so ENABLE_ALARM is available once loadPreferences runs. */
    private fun grantEverything() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(app.packageName, true)
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    }

    private fun saveDisabled(): Long = runBlocking {
        app.scenarioRepository.saveTrack(AlarmScenario(
            id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
            repeatDays = emptySet(), enabled = false, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
            voiceRepeatSeconds = null,
            audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
            randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
            steps = emptyList(), nextTriggerAt = null,
        ))
    }

    private fun saved(id: Long) = runBlocking { app.scenarioRepository.getTrackWithSchedule(id)!! }

    @Test
    fun switchingOnSavesAndSetsTheAlarmAndSwitchingOffSavesAndCancelsIt() {
        grantEverything()
        val vm = MainViewModel(app)
        vm.loadPreferences()
        assertTrue(vm.userProfileFlow.value.toString(), vm.isFeatureAvailable(Feature.ENABLE_ALARM))
        val id = saveDisabled()
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())

        runBlocking { saveAlarmScenario(true, vm, saved(id))(this) }
        assertTrue(saved(id).enabled)
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        assertEquals(id, shadowOf(alarm.operation).savedIntent.getLongExtra("scenario_id", 0L))

        runBlocking { saveAlarmScenario(false, vm, saved(id))(this) }
        assertFalse(saved(id).enabled)
        assertNull(saved(id).nextTriggerAt)
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }

    @Test
    fun switchingOnWithoutTheAlarmPermissionsNeitherSavesNorSetsIt() {
        val vm = MainViewModel(app)
        assertFalse(vm.isFeatureAvailable(Feature.ENABLE_ALARM))
        val id = saveDisabled()
        runBlocking { saveAlarmScenario(true, vm, saved(id))(this) }
        assertFalse(saved(id).enabled)
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }
}
