package app.alarm.ui

import androidx.datastore.preferences.core.edit
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import start.*
import java.time.DayOfWeek

// The Alarms tab of the main screen as the launcher opens it: the saved alarms, their switches, multi-select delete, the empty hint.
@RunWith(ManifestRunner::class)
// A phone-sized window, so the rows fit on screen (a lazy list composes only what it shows).
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h891dp")
class AlarmsTabTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() {
        app.clearAlarms()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun save(title: String, hour: Int, enabled: Boolean, days: Set<DayOfWeek> = emptySet()): Long {
        val id = app.save(scenario(title, hour, enabled, days))
        // An enabled alarm is set in AlarmManager with its next trigger stored, as the list's switch does it.
        if (enabled) app.schedule(id)
        return id
    }

    private fun saved(id: Long) = kotlinx.coroutines.runBlocking { app.scenarioRepository.getTrackWithSchedule(id) }

    private fun longClick(activity: android.app.Activity, text: String) =
        clickable(node(activity, text)).config[SemanticsActions.OnLongClick].action!!.invoke()

    @Test
    fun savedAlarmsAreListedWithTheNearestOnItsOwnCard() {
        save("Подъём", 7, enabled = true, days = setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY))
        save("Выходной", 9, enabled = false)
        val activity = ui.open()
        ui.settle { "Выходной" in texts(activity) }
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
        grantEverything(app)
        val id = save("Подъём", 7, enabled = true)
        assertEquals(listOf(id), app.scheduledIds())
        val activity = ui.open()
        ui.settle { "Подъём" in texts(activity) }

        click(switchOf(activity, "Подъём"))
        ui.settle { app.scheduledIds().isEmpty() && saved(id)?.enabled == false }
        assertEquals(emptyList<Long>(), app.scheduledIds())
        assertFalse(saved(id)!!.enabled)
        assertNull(saved(id)!!.nextTriggerAt)
        ui.settle { switchOf(activity, "Подъём").config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        assertEquals(ToggleableState.Off, switchOf(activity, "Подъём").config[SemanticsProperties.ToggleableState])

        click(switchOf(activity, "Подъём"))
        ui.settle { app.scheduledIds() == listOf(id) && saved(id)?.enabled == true }
        assertEquals(listOf(id), app.scheduledIds())
        assertTrue(saved(id)!!.enabled)
        assertNotNull(saved(id)!!.nextTriggerAt)
    }

    @Test
    fun twoAlarmsSelectedByLongPressAreDeletedAfterTheConfirmDialog() {
        val first = save("Первый", 6, enabled = true)
        val second = save("Второй", 7, enabled = false)
        val kept = save("Третий", 8, enabled = false)
        val activity = ui.open()
        ui.settle { "Третий" in texts(activity) }

        // A long press starts multi-select with that alarm; a click in multi-select adds another.
        longClick(activity, "Первый")
        ui.settle { "Выбрано: 1" in texts(activity) }
        click(activity, "Второй")
        ui.settle { "Выбрано: 2" in texts(activity) }
        assertTrue(texts(activity).contains("Выбрано: 2"))

        click(activity, "Удалить выбранные")
        ui.settle { "Удалить будильники?" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).contains("Будет удалено: 2. Это действие нельзя отменить."))
        // The dialog's button: the last "Удалить" (the header's delete button shows the same word).
        click(nodes(activity).last { label(it) == "Удалить" })
        ui.settle { "Первый" !in texts(activity) && "Второй" !in texts(activity) }

        val shown = texts(activity)
        assertFalse(shown.toString(), shown.any { it == "Первый" || it == "Второй" || it.startsWith("Выбрано") })
        assertTrue(shown.contains("Третий"))
        assertNull(saved(first))
        assertNull(saved(second))
        assertNotNull(saved(kept))
        // The deleted enabled alarm is no longer set either.
        assertEquals(emptyList<Long>(), app.scheduledIds())
    }

    @Test
    fun anEmptyListShowsTheHint() {
        // The add button dismisses the hint for good, in the settings store that outlives each test.
        @Suppress("UNCHECKED_CAST")
        offMain { CaptureSequencer.store(app).edit { it.remove(AppPreferenceKeys.COACHMARK_DISMISSED.key as androidx.datastore.preferences.core.Preferences.Key<Boolean>) } }
        val activity = ui.open()
        ui.settle { "Нажми “+”, чтобы создать первый Milevik" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Мои будильники", "У тебя пока нет будильников", "Нажми “+”, чтобы создать первый Milevik", "Создать будильник")))
        assertFalse(shown.contains("Активные сценарии"))
    }

    @Test
    fun switchingOffIsNotBlockedWithoutTheAlarmPermissions() {
        // Enabling needs ENABLE_ALARM (permissions or a subscription); disabling checks nothing.
        val id = save("Подъём", 7, enabled = true)
        val activity = ui.open()
        ui.settle { "Подъём" in texts(activity) }
        click(switchOf(activity, "Подъём"))
        ui.settle { app.scheduledIds().isEmpty() && saved(id)?.enabled == false }
        assertEquals(emptyList<Long>(), app.scheduledIds())
        assertFalse(saved(id)!!.enabled)
    }

    @Test
    fun selectAllSelectsEveryAlarmAndThenNone() {
        save("Первый", 6, enabled = false)
        save("Второй", 7, enabled = false)
        val activity = ui.open()
        ui.settle { "Второй" in texts(activity) }
        longClick(activity, "Первый")
        ui.settle { "Выбрать все" in texts(activity) }
        click(activity, "Выбрать все")
        ui.settle { "Выбрано: 2" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf("Выбрано: 2", "Снять все")))
        // With everything selected the same button clears the selection, which ends multi-select.
        click(activity, "Снять все")
        ui.settle { "Мои будильники" in texts(activity) }
        assertFalse(texts(activity).any { it.startsWith("Выбрано") })
    }
}
