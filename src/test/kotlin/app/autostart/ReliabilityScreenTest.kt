package app.autostart

import ah.AlarmAudioSource
import ah.AlarmMode
import ah.AlarmScenario
import ah.AudioSource
import android.app.Activity
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.support.autostartIntents
import app.support.openAutoStartSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.roots
import start.nodes
import start.label
import start.texts
import start.node

// The setup checklist ("reliability") as the Alarms tab opens it when an alarm can't be switched on.
@RunWith(ManifestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReliabilityScreenTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!

    @Before
    fun clearAlarms() {
        kotlin.concurrent.thread { app.database.clearAllTables() }.join()
        repeat(20) {
            shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
            Thread.sleep(10)
        }
    }

    /** A settings screen that resolves [intent], as the phone's Settings app would. */
    private fun resolvable(intent: Intent) {
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
        })
    }

    @Test
    fun eachItemShowsItsStateAndOpensItsSetting() {
        // Notifications are on (Robolectric's default); exact alarms are denied.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val exact = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + app.packageName))
        resolvable(exact)
        val battery = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + app.packageName))
        resolvable(battery)
        val activity = openChecklist()

        val shown = texts(activity)
        assertEquals("Готово", shown[shown.indexOf("Уведомления") + 1])
        assertEquals("Нужно, чтобы будильник сработал минута в минуту.", shown[shown.indexOf("Точные будильники") + 1])
        assertEquals("Отключи оптимизацию батареи для Milevik.", shown[shown.indexOf("Оптимизация батареи") + 1])

        openButtonUnder(activity, "Точные будильники")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.action)
        assertEquals(app.packageName, started.data!!.schemeSpecificPart)

        openButtonUnder(activity, "Уведомления")
        val notifications = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals(app.packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        openButtonUnder(activity, "Оптимизация батареи")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)

        // Granted while the user was away: the state is read again when the screen resumes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        activityController!!.pause().resume()
        settle { texts(activity).let { it[it.indexOf("Точные будильники") + 1] == "Готово" } }
        assertEquals("Готово", texts(activity).let { it[it.indexOf("Точные будильники") + 1] })
    }

    @Test
    fun theMakersAutostartScreenIsOpenedWhereItResolvesElseTheAppDetails() {
        ShadowBuild.setManufacturer("Xiaomi")
        val miui = Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        assertEquals(listOf(miui.component), autostartIntents("Xiaomi").map { it.component })
        // Nothing of MIUI installed: the app's details.
        openAutoStartSettings(app)
        val details = shadowOf(app).nextStartedActivity
        assertNull(details)
        resolvable(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)))
        openAutoStartSettings(app)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        resolvable(miui)
        openAutoStartSettings(app)
        assertEquals(miui.component, shadowOf(app).nextStartedActivity.component)
        // Huawei's first screen, OPPO's ColorOS, and none for stock Android.
        assertEquals("com.huawei.systemmanager", autostartIntents("HUAWEI").first().component!!.packageName)
        assertEquals("com.coloros.safecenter", autostartIntents("realme").first().component!!.packageName)
        assertTrue(autostartIntents("Google").isEmpty())
        assertNull(autostartPolicyFor("Google"))
        assertTrue(autostartPolicyFor("Xiaomi")!!.requiresManualConfirmation)
    }

    @Test
    fun theMakersAutostartIsConfirmedByHandAndOpensItsScreen() {
        ShadowBuild.setManufacturer("Xiaomi")
        val miui = Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        resolvable(miui)
        val activity = openChecklist()
        assertEquals("Оболочка Xiaomi может остановить Milevik в фоне, и будильник не прозвенит.", texts(activity).let { it[it.indexOf("Автозапуск Xiaomi") + 1] })

        clickable(node(activity, "Открыть автозапуск")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { true }
        assertEquals(miui.component, shadowOf(activity).nextStartedActivity.component)

        clickable(node(activity, "Я включил автозапуск")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Точно включено для Milevik?" in texts(activity) }
        clickable(node(activity, "Да, включено")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { texts(activity).let { it[it.indexOf("Автозапуск Xiaomi") + 1] == "Готово" } }
        assertEquals("Готово", texts(activity).let { it[it.indexOf("Автозапуск Xiaomi") + 1] })
        assertEquals(2, readAutostartConfirmation(app))
        // Opening the maker's screen again withdraws the confirmation.
        clickable(node(activity, "Открыть автозапуск")).config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Я включил автозапуск" in texts(activity) }
        assertEquals(0, readAutostartConfirmation(app))
    }

    /** Starts the app with one alarm off and switches it on: without the permissions the checklist opens. */
    private fun openChecklist(): Activity {
        save("Подъём")
        val activity = open()
        settle { "Подъём" in texts(activity) }
        val row = clickable(node(activity, "Подъём"))
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val switch = all(row).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        clickable(switch).config[SemanticsActions.OnClick].action!!.invoke()
        settle { "Надёжность будильника" in texts(activity) }
        return activity
    }

    private fun save(title: String): Long = runBlocking {
        app.scenarioRepository.saveTrack(AlarmScenario(
            id = 0L, title = title, description = "", mode = AlarmMode.values().first(), hour = 7, minute = 30,
            repeatDays = emptySet(), enabled = false, musicUri = null, voiceUri = null, musicVolume = 1f, voiceVolume = 1f,
            voiceRepeatSeconds = null,
            audioSources = listOf(AlarmAudioSource("android.resource://ru.milevik.app/raw/milevik_dawn", AudioSource.MUSIC, "Рассвет")),
            randomizeAudio = false, gradualVolume = false, repeatUntilDismissed = false, randomize = false,
            steps = emptyList(), nextTriggerAt = null,
        ))
    }

    private var activityController: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    private var activityUnderTest: Activity? = null

    private fun open(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible()
        activityController = controller
        val activity = controller.get()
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

    private fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Clicks the "open the setting" button of the item titled [title] (the first such button after it). */
    private fun openButtonUnder(activity: Activity, title: String) {
        val all = nodes(activity)
        val at = all.indexOfFirst { label(it) == title }
        val button = all.drop(at).first { label(it) == "Открыть настройки" }
        clickable(button).config[SemanticsActions.OnClick].action!!.invoke()
        settle { true }
    }
}
