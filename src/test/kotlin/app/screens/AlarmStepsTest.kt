package app.screens

import ah.AlarmStep
import ah.DeckType
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.media.AudioManager
import android.os.Looper
import android.os.PowerManager
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.billing.addStage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.node
import start.roots
import start.texts

// The steps of an alarm in its editor (route builder/{mode}/{id}): added from the picker under addStage's rules,
// moved, deleted, and saved with the alarm.
@RunWith(ManifestRunner::class)
@Config(shadows = [AlarmStepsTest.FullScreenAllowed::class], qualifiers = "w411dp-h891dp")
class AlarmStepsTest {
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
        // Every check PermissionChecker makes passes, so saving an alarm passes the access gate.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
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

    private fun click(activity: Activity, text: String) {
        generateSequence(node(activity, text)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    /** Adds the step [title] of the picker's section [section]. */
    private fun addStep(activity: Activity, section: String, title: String) {
        click(activity, "Добавить этап")
        settle { section in texts(activity) }
        click(activity, section)
        settle { title in texts(activity) }
        click(activity, title)
        settle { "Сначала выбери раздел, затем конкретный вариант." !in texts(activity) }
    }

    private fun step(id: Long, position: Int, type: DeckType, title: String) = AlarmStep(id, 0L, position, type, title, emptyMap(), false)

    private fun openStored(steps: List<AlarmStep>): Activity {
        runBlocking { app.scenarioRepository.saveTrack(newScenario("MORNING").copy(title = "Будни", steps = steps)) }
        val activity = open()
        settle { "Будни" in texts(activity) }
        click(activity, "Будни")
        settle { "Добавить этап" in texts(activity) && steps.all { it.title in texts(activity) } }
        return activity
    }

    @Test
    fun aRiddleAndAMathStepAreAddedFromThePickerAndSavedWithTheAlarm() {
        val activity = open()
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { "Добавить этап" in texts(activity) }

        addStep(activity, "Слова и речь", "Загадки с подвохом")
        addStep(activity, "Внимание и проверка", "Математика")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Загадки с подвохом", "Математика")))
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().isNotEmpty() }

        val saved = stored().single()
        assertEquals(listOf(DeckType.RIDDLE to 0, DeckType.WAKE_MATH to 1), saved.steps.map { it.type to it.position })
        assertEquals(listOf("Загадки с подвохом", "Математика"), saved.steps.map { it.title })
        assertEquals(listOf(saved.id), scheduledIds())
    }

    @Test
    fun thePickerNoLongerOffersARiddleOnceTheAlarmHasOne() {
        val activity = openStored(listOf(step(0L, 0, DeckType.RIDDLE, "Загадки с подвохом")))
        click(activity, "Добавить этап")
        settle { "Слова и речь" in texts(activity) }
        click(activity, "Слова и речь")
        settle { "Набрать фразу" in texts(activity) }
        // The section keeps the typed phrase; the riddle title is only the stored step's row.
        assertEquals(1, texts(activity).count { it == "Загадки с подвохом" })
    }

    @Test
    fun aStepMovedDownIsSavedInItsNewPlace() {
        val activity = openStored(listOf(step(0L, 0, DeckType.RIDDLE, "Загадки с подвохом"), step(0L, 1, DeckType.WAKE_MATH, "Математика")))
        // The first row's "Ниже".
        click(activity, "Ниже")
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().single().steps.firstOrNull()?.type == DeckType.WAKE_MATH }
        assertEquals(listOf(DeckType.WAKE_MATH to 0, DeckType.RIDDLE to 1), stored().single().steps.map { it.type to it.position })
    }

    @Test
    fun aDeletedStepIsGoneOnceSaved() {
        val activity = openStored(listOf(step(0L, 0, DeckType.RIDDLE, "Загадки с подвохом"), step(0L, 1, DeckType.WAKE_MATH, "Математика")))
        click(activity, "Удалить этап")
        settle { "Загадки с подвохом" !in texts(activity) }
        click(activity, "Сохранить")
        settle { "Сохранить" !in texts(activity) && stored().single().steps.size == 1 }
        assertEquals(listOf(DeckType.WAKE_MATH to 0), stored().single().steps.map { it.type to it.position })
    }

    @Test
    fun addStageRefusesARetiredTypeAndASecondRiddleNewsOrMemeAndLeavesTheListAsItWas() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val stages = mutableStateListOf<AlarmStep>()
        for (type in listOf(DeckType.RIDDLE, DeckType.MILEVIK_NEWS, DeckType.MEME_PHRASE, DeckType.WAKE_MATH, DeckType.WAKE_MATH)) {
            addStage(stages, scope, app, type, emptyMap())
        }
        val before = stages.toList()
        assertEquals(listOf(0, 1, 2, 3, 4), before.map { it.position })
        for ((type, message) in listOf(
            DeckType.WAKE_GUESS to "This stage type is no longer available",
            DeckType.RIDDLE to "Only one riddle stage is allowed",
            DeckType.MILEVIK_NEWS to "Only one Sunrise News stage is allowed",
            DeckType.MEME_PHRASE to "Only one meme phrase stage is allowed",
        )) {
            val refused = runCatching { addStage(stages, scope, app, type, emptyMap()) }.exceptionOrNull()
            assertTrue("$type", refused is IllegalArgumentException)
            assertEquals(message, refused!!.message)
        }
        assertEquals(before, stages.toList())
        assertFalse(stages.any { it.type == DeckType.WAKE_GUESS })
    }
}
