package app.ui2

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AudioSource
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.alarm.db.RunHistoryEntity
import app.vision.AlarmCompletionCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner

// The Statistics tab of MainActivity as the launcher starts it, over the runs the app's run-history code records.
@RunWith(ManifestRunner::class)
class StatisticsTabTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Before
    fun clear() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        val alarms = app.getSystemService(android.app.AlarmManager::class.java)!!
        repeat(20) {
            shadowOf(alarms).scheduledAlarms.toList().forEach { alarms.cancel(it.operation!!) }
            Thread.sleep(10)
        }
    }

    private var started: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    // The screen collects the run history: end it, so that no later test's database change reaches it.
    @After
    fun close() {
        started?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()
    }

    /** Starts the app, opens the Statistics tab and gives the texts it shows. */
    private fun statisticsTexts(ready: (List<String>) -> Boolean): List<String> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { started = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        fun texts() = nodes(decor).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        val label = nodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Статистика") }
        generateSequence(label) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The history flow is read off the main thread: wait for the cards to show it.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ready(texts())) return texts()
            Thread.sleep(20)
        }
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
        val alarm = runBlocking {
            val scenario = AlarmScenario(
                id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
                repeatDays = emptySet(), enabled = false, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
                voiceRepeatSeconds = null, audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
                randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
                steps = emptyList(), nextTriggerAt = null,
            )
            scenario.copy(id = app.scenarioRepository.saveTrack(scenario))
        }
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
