package app.alarm.ui

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AudioSource
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import start.nodes
import start.label
import start.texts
import start.node

// The Alarms tab of the main screen as the launcher opens it: the saved alarms, their switches, multi-select delete, the empty hint.
@RunWith(ManifestRunner::class)
// A phone-sized window, so the rows fit on screen (a lazy list composes only what it shows).
@Config(shadows = [AlarmsTabTest.FullScreenAllowed::class], qualifiers = "w411dp-h891dp")
class AlarmsTabTest {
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
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** Every check PermissionChecker makes passes, so switching an alarm on is allowed once onStart ran. */
    private fun grantEverything() {
        shadowOf(app.getSystemService(PowerManager::class.java)!!).setIgnoringBatteryOptimizations(app.packageName, true)
        app.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
    }

    private fun save(title: String, hour: Int, enabled: Boolean, days: Set<DayOfWeek> = emptySet()): Long = runBlocking {
        val id = app.scenarioRepository.saveTrack(AlarmScenario(
            id = 0L, title = title, description = "", mode = AlarmMode.values().first(), hour = hour, minute = 30,
            repeatDays = days, enabled = enabled, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
            voiceRepeatSeconds = null,
            audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
            randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
            steps = emptyList(), nextTriggerAt = null,
        ))
        // An enabled alarm is set in AlarmManager with its next trigger stored, as the list's switch does it.
        if (enabled) app.alarmScheduler.schedule(saved(id)!!)
        id
    }

    private fun saved(id: Long) = runBlocking { app.scenarioRepository.getTrackWithSchedule(id) }

    private fun scheduledIds() = shadowOf(alarmManager).scheduledAlarms.map { shadowOf(it.operation).savedIntent.getLongExtra("scenario_id", 0L) }

    private fun open(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        activityUnderTest = activity
        settle { texts(activity).isNotEmpty() }
        return activity
    }

    /**
     * Runs frames on the main looper until [done] holds, then a few more so that recomposition and
     * layout agree (the view model's work goes through Room's threads).
     */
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

    private var activityUnderTest: Activity? = null

    /** A frame as Android runs it: time passes on the main looper (Compose recomposes on its frame clock), then layout. */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        activityUnderTest?.let { a -> roots(a).forEach { it.measureAndLayoutForTest() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun click(activity: Activity, text: String) = clickable(node(activity, text)).config[SemanticsActions.OnClick].action!!.invoke()

    /** The on/off switch in the row showing [title]. */
    private fun switchOf(activity: Activity, title: String): SemanticsNode {
        val row = clickable(node(activity, title))
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(row).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
    }

    @Test
    fun savedAlarmsAreListedWithTheNearestOnItsOwnCard() {
        save("Подъём", 7, enabled = true, days = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY))
        save("Выходной", 9, enabled = false)
        val activity = open()
        settle { "Выходной" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Мои будильники", "Следующий сигнал", "07:30", "Подъём", "Пн, Ср", "09:30", "Выходной", "Один раз")))
        // The card comes before the rows and names the enabled alarm only: "07:30" twice, "09:30" once.
        assertEquals(2, shown.count { it == "07:30" })
        assertEquals(1, shown.count { it == "09:30" })
        assertEquals(ToggleableState.On, switchOf(activity, "Подъём").config[SemanticsProperties.ToggleableState])
        assertEquals(ToggleableState.Off, switchOf(activity, "Выходной").config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun switchingAnAlarmOffCancelsItAndOnSetsItAgain() {
        grantEverything()
        val id = save("Подъём", 7, enabled = true)
        assertEquals(listOf(id), scheduledIds())
        val activity = open()
        settle { "Подъём" in texts(activity) }

        clickable(switchOf(activity, "Подъём")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { scheduledIds().isEmpty() && saved(id)?.enabled == false }
        assertEquals(emptyList<Long>(), scheduledIds())
        assertFalse(saved(id)!!.enabled)
        assertNull(saved(id)!!.nextTriggerAt)
        settle { switchOf(activity, "Подъём").config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        assertEquals(ToggleableState.Off, switchOf(activity, "Подъём").config[SemanticsProperties.ToggleableState])

        clickable(switchOf(activity, "Подъём")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { scheduledIds() == listOf(id) && saved(id)?.enabled == true }
        assertEquals(listOf(id), scheduledIds())
        assertTrue(saved(id)!!.enabled)
        assertNotNull(saved(id)!!.nextTriggerAt)
    }

    @Test
    fun twoAlarmsSelectedByLongPressAreDeletedAfterTheConfirmDialog() {
        val first = save("Первый", 6, enabled = true)
        val second = save("Второй", 7, enabled = false)
        val kept = save("Третий", 8, enabled = false)
        val activity = open()
        settle { "Третий" in texts(activity) }

        // A long press starts multi-select with that alarm; a click in multi-select adds another.
        clickable(node(activity, "Первый")).config[SemanticsActions.OnLongClick].action!!.invoke()
        settle { "Выбрано: 1" in texts(activity) }
        click(activity, "Второй")
        settle { "Выбрано: 2" in texts(activity) }
        assertTrue(texts(activity).contains("Выбрано: 2"))

        click(activity, "Удалить выбранные")
        settle { "Удалить будильники?" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).contains("Будет удалено: 2. Это действие нельзя отменить."))
        // The dialog's button: the last "Удалить" (the header's delete button shows the same word).
        clickable(nodes(activity).last { label(it) == "Удалить" }).config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Первый" !in texts(activity) && "Второй" !in texts(activity) }

        val shown = texts(activity)
        assertFalse(shown.toString(), shown.any { it == "Первый" || it == "Второй" || it.startsWith("Выбрано") })
        assertTrue(shown.contains("Третий"))
        assertNull(saved(first))
        assertNull(saved(second))
        assertNotNull(saved(kept))
        // The deleted enabled alarm is no longer set either.
        assertEquals(emptyList<Long>(), scheduledIds())
    }

    @Test
    fun anEmptyListShowsTheHint() {
        val activity = open()
        settle { "У тебя пока нет будильников" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Мои будильники", "У тебя пока нет будильников", "Нажми “+”, чтобы создать первый Milevik", "Создать будильник")))
        assertFalse(shown.contains("Активные сценарии"))
    }

    @Test
    fun switchingOffIsNotBlockedWithoutTheAlarmPermissions() {
        // Enabling needs ENABLE_ALARM (permissions or a subscription); disabling checks nothing.
        val id = save("Подъём", 7, enabled = true)
        val activity = open()
        settle { "Подъём" in texts(activity) }
        clickable(switchOf(activity, "Подъём")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { scheduledIds().isEmpty() && saved(id)?.enabled == false }
        assertEquals(emptyList<Long>(), scheduledIds())
        assertFalse(saved(id)!!.enabled)
    }

    @Test
    fun selectAllSelectsEveryAlarmAndThenNone() {
        save("Первый", 6, enabled = false)
        save("Второй", 7, enabled = false)
        val activity = open()
        settle { "Второй" in texts(activity) }
        clickable(node(activity, "Первый")).config[SemanticsActions.OnLongClick].action!!.invoke()
        settle { "Выбрать все" in texts(activity) }
        click(activity, "Выбрать все")
        settle { "Выбрано: 2" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Выбрано: 2", "Снять все")))
        // With everything selected the same button clears the selection, which ends multi-select.
        click(activity, "Снять все")
        settle { "Мои будильники" in texts(activity) }
        assertFalse(texts(activity).any { it.startsWith("Выбрано") })
    }
}
