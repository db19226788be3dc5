package app.screens

import android.app.Activity
import android.app.AlarmManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.roots
import start.nodes
import start.label
import start.texts

// "+" on the Alarms tab without access (permissions not granted, no subscription) opens the route initial-setup/create.
@RunWith(ManifestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InitialSetupRouteTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    private var activityUnderTest: Activity? = null

    @Before
    fun clearAlarms() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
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
        generateSequence(nodes(activity).firstOrNull { label(it) == text } ?: error("no '$text' in ${texts(activity)}")) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun plusWithoutAccessOpensTheCreationStepAndCreatesNothing() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
        activityUnderTest = activity
        settle { "Создать будильник" in texts(activity) }
        click(activity, "Создать будильник")
        settle { "Разреши Milevik работать" in texts(activity) }
        assertTrue(texts(activity).toString(), "Разреши Milevik работать" in texts(activity))
        // Nothing is pending (the "+" starts a new draft): the creation is refused and no alarm is stored.
        click(activity, "Создать будильник")
        settle { "Вернись в редактор и проверь сценарий перед созданием." in texts(activity) }
        assertTrue(texts(activity).toString(), "Вернись в редактор и проверь сценарий перед созданием." in texts(activity))
        assertTrue(runBlocking { app.scenarioRepository.getTracksWithSchedules() }.isEmpty())
    }
}
