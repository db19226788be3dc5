/*
 * Checks the setup checklist and the helpers that pick system settings screens. A settings screen
 * counts as present only after `resolvable` registers it with Robolectric's package manager, so
 * each test declares which intents the phone can open. Screen assertions read the flat list of
 * visible texts, where a title is followed by its status and then its expand toggle. The tests
 * then check which activity a button started. The autostart tests also follow the hand
 * confirmation for a maker's shell through its stored value.
 */
package app.autostart

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import app.screens.SystemSettingsTarget
import app.screens.systemSettingsAction
import app.support.autostartIntents
import app.support.openAutoStartSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBuild
import start.*

// The setup checklist ("reliability") as the Alarms tab opens it when an alarm can't be switched on.
@RunWith(ManifestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReliabilityScreenTest {
    // Gives each test its own app and activity controller.
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() = app.clearAlarms()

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
        resolvable(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS))
        val activity = openChecklist()

        val shown = texts(activity)
        // In the text list, a status line directly follows its item title: "Готово" when the item
        // is done, otherwise a hint.
        assertEquals("Готово", shown[shown.indexOf("Уведомления") + 1])
        assertEquals("Нужно, чтобы будильник сработал минута в минуту.", shown[shown.indexOf("Точные будильники") + 1])
        assertEquals("Отключи оптимизацию батареи для Milevik.", shown[shown.indexOf("Оптимизация батареи") + 1])

        openButtonUnder(activity, "Точные будильники")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started.action)
        // The data URI is "package:<name>", so its scheme-specific part must be the app's package
        // name.
        assertEquals(app.packageName, started.data!!.schemeSpecificPart)

        // A setting already on starts collapsed (AutostartScreen's row): its header shows the guide and the button.
        assertEquals("Развернуть", texts(activity).let { it[it.indexOf("Уведомления") + 2] })
        click(activity, "Уведомления")
        ui.settle { texts(activity).let { it[it.indexOf("Уведомления") + 2] == "Свернуть" } }
        // The button only appears after the item is expanded, which is why the click and settle
        // above come first.
        openButtonUnder(activity, "Уведомления")
        val notifications = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals(app.packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        openButtonUnder(activity, "Оптимизация батареи")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)

        // Granted while the user was away: the state is read again when the screen resumes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Pausing and resuming the activity makes the screen read the permission states again and
        // pick up the grant.
        ui.controller.pause().resume()
        ui.settle { texts(activity).let { it[it.indexOf("Точные будильники") + 1] == "Готово" } }
        assertEquals("Готово", texts(activity).let { it[it.indexOf("Точные будильники") + 1] })
    }

    @Test
    fun theNotificationsSettingFallsBackToTheAppDetails() {
        // A system without a screen for the app's notification settings: the app details open instead of a crash.
        resolvable(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)))
        // A bare activity is enough here, because only the action returned for the target is
        // started.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No notification settings screen is registered in this test, so only the app details
        // intent resolves and is the one started.
        systemSettingsAction(activity, SystemSettingsTarget.NOTIFICATIONS).invoke()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theMakersAutostartScreenIsOpenedWhereItResolvesElseTheAppDetails() {
        ShadowBuild.setManufacturer("Xiaomi")
        val miui = Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
        // Xiaomi maps to exactly one candidate screen.
        assertEquals(listOf(miui.component), autostartIntents("Xiaomi").map { it.component })
        // Nothing of MIUI installed: the app's details.
        openAutoStartSettings(app)
        val details = shadowOf(app).nextStartedActivity
        // With no candidate and no app details resolving, nothing is started at all.
        assertNull(details)
        resolvable(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName)))
        openAutoStartSettings(app)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Once the maker's screen resolves, it is preferred over the app details that also
        // resolve.
        resolvable(miui)
        openAutoStartSettings(app)
        assertEquals(miui.component, shadowOf(app).nextStartedActivity.component)
        // Huawei's first screen, OPPO's ColorOS, and none for stock Android.
        assertEquals("com.huawei.systemmanager", autostartIntents("HUAWEI").first().component!!.packageName)
        // "realme" maps to an OPPO ColorOS package, so the mapping covers more than one name per
        // shell. Stock makers get no intents and no policy.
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
        // The text after the item title is the warning for this maker, because autostart is not
        // yet confirmed.
        assertEquals("Оболочка Xiaomi может остановить Milevik в фоне, и будильник не прозвенит.", texts(activity).let { it[it.indexOf("Автозапуск Xiaomi") + 1] })

        click(activity, "Открыть автозапуск")
        ui.settle { true }
        assertEquals(miui.component, shadowOf(activity).nextStartedActivity.component)

        // Before confirming, the item states that the app cannot check this setting itself.
        assertTrue(texts(activity).any { it.endsWith("Milevik не может автоматически доказать этот статус на этой модели.") })
        click(activity, "Я включил автозапуск")
        // Confirming takes two steps: "Я включил автозапуск" opens a question, and "Да, включено"
        // answers it.
        ui.settle { "Точно включено для Milevik?" in texts(activity) }
        assertTrue(texts(activity).any { it.startsWith("Подтверждай только если ты реально проверил настройки Xiaomi") })
        click(activity, "Да, включено")
        ui.settle { texts(activity).let { it[it.indexOf("Автозапуск Xiaomi") + 1] == "Готово" } }
        assertEquals("Готово", texts(activity).let { it[it.indexOf("Автозапуск Xiaomi") + 1] })
        // The stored confirmation is 2 after the user confirms and 0 after the maker's screen is
        // opened again.
        assertEquals(2, readAutostartConfirmation(app))
        // Opening the maker's screen again withdraws the confirmation.
        click(activity, "Открыть автозапуск")
        ui.settle { "Я включил автозапуск" in texts(activity) }
        assertEquals(0, readAutostartConfirmation(app))
    }

    /** Starts the app with one alarm off and switches it on: without the permissions the checklist opens. */
    private fun openChecklist(): Activity {
        app.save(scenario())
        val activity = ui.open()
        ui.settle { "Подъём" in texts(activity) }
        click(switchOf(activity, "Подъём"))
        ui.settle { "Надёжность будильника" in texts(activity) }
        return activity
    }

    /** Clicks the "open the setting" button of the item titled [title] (the first such button after it). */
    private fun openButtonUnder(activity: Activity, title: String) {
        val all = nodes(activity)
        click(all.drop(all.indexOfFirst { label(it) == title }).first { label(it) == "Открыть настройки" })
        ui.settle { true }
    }
}
