/*
 * Drives saveAlarmScenario directly against a view model and the AlarmManager shadow. A disabled
 * scenario is saved, then switched on and off. After each switch, the stored scenario and the next
 * scheduled alarm are read back. Without ENABLE_ALARM, switching on changes neither.
 */
package alarm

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
import ru.milevik.app.MilevikApplication
import start.*

// Switching an alarm on and off in the list: saveAlarmScenario saves it and sets or cancels its AlarmManager alarm.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class])
class AlarmScheduleCoroutineTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    // Its shadow is what the assertions inspect for scheduled alarms.
    private val alarmManager = app.getSystemService(android.app.AlarmManager::class.java)!!

    @Before
    fun clearAlarms() = app.clearAlarms()

    private fun saveDisabled() = app.save(scenario())

    private fun saved(id: Long) = runBlocking { app.scenarioRepository.getTrackWithSchedule(id)!! }

    @Test
    fun switchingOnSavesAndSetsTheAlarmAndSwitchingOffSavesAndCancelsIt() {
        // Every check PermissionChecker makes passes, so ENABLE_ALARM is available once loadPreferences runs.
        grantEverything(app)
        val vm = MainViewModel(app)
        vm.loadPreferences()
        // The message prints the profile, so a failure shows what made the feature unavailable.
        assertTrue(vm.userProfileFlow.value.toString(), vm.isFeatureAvailable(Feature.ENABLE_ALARM))
        val id = saveDisabled()
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())

        // The returned block runs on offMain's scope, and the checks after it reread the scenario
        // from the repository.
        offMain { saveAlarmScenario(true, vm, saved(id))(this) }
        assertTrue(saved(id).enabled)
        val alarm = shadowOf(alarmManager).peekNextScheduledAlarm()!!
        // The alarm's intent must carry this scenario's id under "scenario_id". A missing extra
        // would read as 0 and fail.
        assertEquals(id, shadowOf(alarm.operation).savedIntent.getLongExtra("scenario_id", 0L))

        offMain { saveAlarmScenario(false, vm, saved(id))(this) }
        assertFalse(saved(id).enabled)
        // Switching off also clears the stored next trigger, not only the enabled flag.
        assertNull(saved(id).nextTriggerAt)
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }

    @Test
    fun switchingOnWithoutTheAlarmPermissionsNeitherSavesNorSetsIt() {
        val vm = MainViewModel(app)
        // No grantEverything here, so the feature stays unavailable, which the rest of this test
        // relies on.
        assertFalse(vm.isFeatureAvailable(Feature.ENABLE_ALARM))
        val id = saveDisabled()
        offMain { saveAlarmScenario(true, vm, saved(id))(this) }
        assertFalse(saved(id).enabled)
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm())
    }
}
