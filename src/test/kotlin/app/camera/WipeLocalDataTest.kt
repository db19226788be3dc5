package app.camera

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AudioSource
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity
import app.navigation.MainViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.roots
import start.texts

// Wiping the local data (SuspendTaskCoroutine kind 3) while the alarm list is shown.
@RunWith(ManifestRunner::class)
class WipeLocalDataTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Before
    fun clearAlarms() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
    }

    @Test
    fun wipingEmptiesTheAlarmsAndTheRecordings() {
        runBlocking {
            app.scenarioRepository.saveTrack(AlarmScenario(
                id = 0L, title = "Подъём", description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
                repeatDays = emptySet(), enabled = false, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
                voiceRepeatSeconds = null,
                audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
                randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
                steps = emptyList(), nextTriggerAt = null,
            ))
        }
        val voice = File(app.filesDir, "voice_1.m4a").apply { writeText("x") }
        val kept = File(app.filesDir, "settings_backup").apply { writeText("x") }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        settle(activity) { "Подъём" in texts(activity) }
        assertTrue("Подъём" in texts(activity))

        runBlocking { ViewModelProvider(activity as ComponentActivity)[MainViewModel::class.java].wipeLocalData() }
        settle(activity) { "Подъём" !in texts(activity) }
        assertFalse("Подъём" in texts(activity))
        assertTrue(runBlocking { app.scenarioRepository.getTracksWithSchedules() }.isEmpty())
        assertFalse(voice.exists())
        assertTrue(kept.exists())
    }

    private fun settle(activity: Activity, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            roots(activity).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
