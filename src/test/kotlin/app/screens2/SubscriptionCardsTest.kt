package app.screens2

import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import network.SubscriptionResult
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.nodes
import start.texts
import work.AppServer

// The cards of SubscriptionContent (ComposableContent): the Profile tab's card for Android's notification settings, and the
// rules of the subscription's status card.
@RunWith(ManifestRunner::class)
class SubscriptionCardsTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Before
    fun signingCertificate() {
        val signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("308201a2308201")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo
    }

    @After
    fun drain() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppServer.start()
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }

    private fun click(activity: android.app.Activity, text: String, role: Role? = null) {
        nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .map { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .first { role == null || it.config.getOrNull(SemanticsProperties.Role) == role }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun notificationCardOpensTheAppsNotificationSettings() {
        AppServer.signInNow(app, "zoya@mail.ru")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, "Профиль", Role.Tab)
        repeat(200) { if ("Открыть настройки телефона" !in texts(activity)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue("Системные уведомления Android" in texts(activity))

        click(activity, "Открыть настройки телефона")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(app.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}

/** The status card (ComposableContent body 1) for the states the server reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionStatusCardTest {
    private fun card(subscription: SubscriptionResult?): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SubscriptionStatusCard(subscription) }
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity)
    }

    @Test
    fun headlineFollowsStatusAndPaidPeriod() {
        assertEquals("Подписка не активна", card(null).first())
        assertEquals("Период за 1 ₽ активен", card(SubscriptionResult("trial", currentPeriodEnd = "2999-01-01T00:00:00Z")).first())
        assertEquals("Ожидается оплата", card(SubscriptionResult("past_due")).first())
        assertEquals("Автопродление отключено", card(SubscriptionResult("cancelled")).first())
        // A paid period that ran out: awaiting payment while auto-renew is on, ended otherwise; a block still shows as such.
        assertEquals("Ожидается оплата", card(SubscriptionResult("active", currentPeriodEnd = "2020-01-01T00:00:00Z", autoRenew = true)).first())
        assertEquals("Подписка закончилась", card(SubscriptionResult("active", currentPeriodEnd = "2020-01-01T00:00:00Z")).first())
        assertEquals("Доступ заблокирован", card(SubscriptionResult("blocked", currentPeriodEnd = "2020-01-01T00:00:00Z")).first())
    }

    @Test
    fun nextChargeShowsOnlyWithAutoRenewal() {
        val on = card(SubscriptionResult("active", tariffId = "standard_yearly", currentPeriodEnd = "2999-01-01T12:00:00Z",
            nextChargeAt = "2999-01-01T12:00:00Z", autoRenew = true))
        assertEquals(listOf("Подписка активна", "Тариф: Dawnly Yearly", "Стоимость: 2777 ₽ в год", "Следующее списание: 01.01.2999",
            "Доступ оплачен до: 01.01.2999", "Автопродление: включено"), on)

        val off = card(SubscriptionResult("active", currentPeriodEnd = "2999-01-01T12:00:00Z", nextChargeAt = "2999-01-01T12:00:00Z"))
        assertFalse(off.any { it.startsWith("Следующее списание") })
        assertTrue("Доступ оплачен до: 01.01.2999 (новых автосписаний не будет, пока ты их не включишь)" in off)
    }
}
