package app.screens

import ah.AlarmMode
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNotificationManager
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import java.time.DayOfWeek
import start.roots
import start.texts
import start.node

// The alarm editor (route builder/{mode}/{id}) as the Alarms tab opens it: "+" for a new alarm, a row for a stored one.
@RunWith(ManifestRunner::class)
@Config(shadows = [AlarmEditorTest.FullScreenAllowed::class], qualifiers = "w411dp-h891dp")
class AlarmEditorTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!

    /** The system setting for full-screen alarms switched on (Robolectric has no setter for it). */
    @Implements(NotificationManager::class)
    class FullScreenAllowed : ShadowNotificationManager() {
        @Implementation
        fun canUseFullScreenIntent(): Boolean = true
    }

    @Before
    fun clearAlarms() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Every check PermissionChecker makes passes, so creating and enabling alarms is allowed.
        shadowOf(app.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(app.packageName, true)
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    }

    private fun stored() = runBlocking { app.scenarioRepository.getTracksWithSchedules() }

    private fun scheduledIds() = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) }

    private var activityUnderTest: Activity? = null

    private fun open(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        activityUnderTest = activity
        settle { texts(activity).isNotEmpty() }
        return activity
    }

    private fun settle(done: () -> Boolean) {
        var extra = -1
        repeat(300) {
            frame()
            if (extra < 0 && done()) extra = 3
            if (extra == 0) return
            if (extra > 0) extra--
            Thread.sleep(10)
        }
    }

    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        activityUnderTest?.let { a -> roots(a).forEach { it.measureAndLayoutForTest() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun click(activity: Activity, text: String) =
        generateSequence(node(activity, text)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** Types [value] into the text field labelled [field]. */
    private fun input(activity: Activity, field: String, value: String) {
        generateSequence(node(activity, field)) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        frame()
    }

    private fun fieldText(activity: Activity, field: String) =
        generateSequence(node(activity, field)) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsProperties.EditableText].text

    @Test
    fun plusOpensTheEditorAndTheSavedAlarmIsListedAndScheduled() {
        val activity = open()
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { "Сохранить" in texts(activity) }
        assertEquals("Мой будильник", fieldText(activity, "Название"))

        input(activity, "Название", "Подъём")
        input(activity, "Часы", "6")
        input(activity, "Минуты", "45")
        click(activity, "Повторять")
        settle { "Пн" in texts(activity) }
        click(activity, "Пн")
        frame()
        click(activity, "Пт")
        frame()
        click(activity, "Сохранить")
        settle { "Подъём" in texts(activity) && "Сохранить" !in texts(activity) }

        val saved = stored().single()
        assertEquals(listOf("Подъём", 6, 45, setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), true, AlarmMode.MORNING), listOf(saved.title, saved.hour, saved.minute, saved.repeatDays, saved.enabled, saved.mode))
        assertEquals(listOf(saved.id), scheduledIds())
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Подъём", "06:45", "Пн, Пт")))
    }

    @Test
    fun aStoredAlarmOpensFromItsRowAndIsChangedToOnce() {
        val id = runBlocking {
            app.scenarioRepository.saveTrack(newScenario("MORNING").copy(title = "Будни", hour = 8, minute = 10, enabled = false,
                repeatDays = setOf(DayOfWeek.TUESDAY), mode = AlarmMode.ORDINARY))
        }
        val activity = open()
        settle { "Будни" in texts(activity) }
        click(activity, "Будни")
        settle { "Сохранить" in texts(activity) && runCatching { fieldText(activity, "Название") }.getOrNull() == "Будни" }
        assertEquals("08", fieldText(activity, "Часы"))
        assertEquals("10", fieldText(activity, "Минуты"))

        input(activity, "Минуты", "20")
        click(activity, "Одноразово")
        settle { "Сработает один раз в ближайшее выбранное время." in texts(activity) }
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().single().minute == 20 }

        val saved = stored().single()
        assertEquals(listOf(id, 8, 20, emptySet<DayOfWeek>(), AlarmMode.ORDINARY, true), listOf(saved.id, saved.hour, saved.minute, saved.repeatDays, saved.mode, saved.enabled))
        assertEquals(listOf(id), scheduledIds())
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("08:20", "Будни", "Один раз")))
    }

    @Test
    fun theClockPickerSetsTheTimeFields() {
        val activity = open()
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { "Сохранить" in texts(activity) }
        click(activity, "Выбрать время на часах")
        settle { "Выбери время" in texts(activity) }
        click(activity, "Готово")
        settle { "Выбери время" !in texts(activity) }
        // The picker opened at the fields' 07:30 and gives it back zero-padded.
        assertEquals(listOf("07", "30"), listOf(fieldText(activity, "Часы"), fieldText(activity, "Минуты")))
    }

    @Test
    fun aBundledTrackAndTheVolumeSettingsAreSavedWithTheAlarm() {
        val activity = open()
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { "Рассвет" in texts(activity) }
        // The 18 tracks of res/raw by group, after the system signal.
        assertTrue(texts(activity).containsAll(listOf("Сигнал будильника", "Агрессивные", "Шторм", "Средние", "Focus", "Спокойные", "Soft Light")))
        click(activity, "Рассвет")
        click(activity, "Постепенно увеличивать громкость")
        click(activity, "Повторять до отключения")
        frame()
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().isNotEmpty() }

        val saved = stored().single()
        val dawn = "android.resource://${app.packageName}/${ru.milevik.app.R.raw.milevik_dawn}"
        assertEquals(listOf(dawn), saved.audioSources.map { it.uri })
        assertEquals(listOf(dawn, true, true), listOf(saved.musicUri, saved.gradualVolume, saved.repeatUntilDismissed))
        assertEquals(listOf(saved.id), scheduledIds())
    }

    @Test
    fun theSavedTimeIsTheTypedOneClampedAndOnceKeepsNoDays() {
        val base = newScenario("ordinary")
        assertEquals(AlarmMode.ORDINARY, base.mode)
        assertEquals(AlarmMode.MORNING, newScenario("unknown").mode)
        val days = setOf(DayOfWeek.MONDAY)
        assertEquals(listOf(23, 59, days), editedScenario(base, "t", "25", "75", true, days).let { listOf(it.hour, it.minute, it.repeatDays) })
        assertEquals(listOf(7, 30, emptySet<DayOfWeek>()), editedScenario(base, "t", "ab", "", false, days).let { listOf(it.hour, it.minute, it.repeatDays) })
        assertEquals(setOf(DayOfWeek.FRIDAY), toggleDay(toggleDay(days, DayOfWeek.FRIDAY), DayOfWeek.MONDAY))
    }

    @Test
    fun aTitleOverEightyCharactersIsStoredTrimmedAndCut() {
        // The editor passes the title as typed; the store trims it and keeps 80 characters.
        val draft = editedScenario(newScenario("MORNING"), "  " + "Ж".repeat(100), "07", "30", false, emptySet())
        val id = runBlocking { app.scenarioRepository.saveTrack(draft) }
        assertEquals("Ж".repeat(80), runBlocking { app.scenarioRepository.getTrackWithSchedule(id) }!!.title)
    }
}
