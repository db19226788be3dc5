package app.ui2

import ah.AlarmScenario
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.alarm.db.RunHistoryEntity
import app.vision.AlarmCompletionCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import start.*

// The Statistics tab of MainActivity as the launcher starts it, over the runs the app's run-history code records.
// The screen collects the run history: the activity ends after the test, so that no later test's database change reaches it.
@RunWith(ManifestRunner::class)
class StatisticsTabTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clear() = app.clearAlarms()

    /** Starts the app, opens the Statistics tab and gives the texts it shows. */
    private fun statisticsTexts(ready: (List<String>) -> Boolean): List<String> {
        val activity = ui.start(visible = false)
        ShadowLooper.idleMainLooper()
        fun texts() = nodes(activity).flatMap(::textOf)
        click(tab(activity, "Статистика"))
        // The history flow is read off the main thread: wait for the cards to show it.
        waitUntil("statistics", 300, 20) { ready(texts()) }
        return texts()
    }

    /** One run as the alarm screen records it: started (AlarmStartJob), then completed (AlarmCompletionCoroutine). */
    private fun run(alarm: AlarmScenario, seconds: Long, errors: Int) = runBlocking {
        val startedAt = System.currentTimeMillis() - seconds * 1000
        val runId = app.database.getRunHistoryDao().start(RunHistoryEntity(scenarioId = alarm.id, startedAtEpochMillis = startedAt,
            completedAtEpochMillis = null, errors = 0, emergencyStop = false, durationSeconds = null))
        AlarmCompletionCoroutine(app, alarm, startedAt, false, {}, mutableLongStateOf(runId), mutableIntStateOf(errors), mutableStateOf(false))
    }

    @Test
    fun statisticsTabShowsTheRunsTheirAveragesAndTheChart() {
        val alarm = scenario().let { it.copy(id = app.save(it)) }
        run(alarm, 60, 1)
        run(alarm, 180, 3)

        val texts = statisticsTexts { it.count { t -> t.startsWith("Подъём · ") } == 2 }
        // Two completed runs; (60 + 180) / 2 s = 2:00; (1 + 3) / 2 errors = 2.0.
        assertEquals(listOf("Успешные сигналы", "2", "Аварийные отключения: 0", "Среднее время", "2:00", "Среднее число ошибок", "2.0", "Недельный график"),
            texts.filter { it in setOf("Успешные сигналы", "2", "Аварийные отключения: 0", "Среднее время", "2:00", "Среднее число ошибок", "2.0", "Недельный график") })
        assertEquals(2, texts.count { it.startsWith("Подъём · ") })
    }

    @Test
    fun statisticsTabWithNoRunsShowsZeros() {
        val texts = statisticsTexts { "Успешные сигналы" in it }
        assertEquals(listOf("0", "Аварийные отключения: 0", "0:00", "0.0"), texts.filter { it in setOf("0", "Аварийные отключения: 0", "0:00", "0.0") })
        assertEquals(0, texts.count { " · " in it })
    }
}
