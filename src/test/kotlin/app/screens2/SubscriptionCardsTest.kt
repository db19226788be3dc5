/*
 * Tests two parts of the profile's subscription area. The notification card is checked in the
 * app's activity against the test server and must open Android's per-app notification settings.
 * `SubscriptionStatusCard` is rendered alone in a bare `ComponentActivity` for hand-built
 * `SubscriptionResult` values. Its texts are read top to bottom, so the first is the headline and
 * a full list fixes the order of lines. Dates in 2020 and 2999 give an expired and a current
 * period whatever day the test runs.
 */
package app.screens2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import network.SubscriptionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.*
import work.AppServer
import work.WithAppServer

// The cards of SubscriptionContent (ComposableContent): the Profile tab's card for Android's notification settings, and the
// rules of the subscription's status card.
@RunWith(ManifestRunner::class)
class SubscriptionCardsTest : WithAppServer() {
    /**
     * `account = true` builds the app with the account screens, which the Profile tab's cards
     * belong to.
     */
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    @Test
    fun notificationCardOpensTheAppsNotificationSettings() {
        // The account is signed in on the server before the profile opens, so the card is present
        // in the first render.
        AppServer.signInNow(app, "zoya@mail.ru")
        // The phone's Settings has the app's notification settings.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } })
        val activity = ui.openProfile()
        waitFor(activity, "Открыть настройки телефона")
        assertTrue("Системные уведомления Android" in texts(activity))

        tap(activity, "Открыть настройки телефона")
        // The intent the card fired must carry the app-notification-settings action and this
        // package as extra, so Settings opens on this app.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(app.packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}

/** The status card (ComposableContent body 1) for the states the server reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionStatusCardTest {
    @get:Rule val ui = TestApp()

    /**
     * Each call builds a fresh activity whose only content is the card and idles the main looper
     * until composition is done, so one state can't carry over into the next.
     */
    private fun card(subscription: SubscriptionResult?): List<String> {
        val activity = ui.build(ComponentActivity::class.java).setup().get()
        activity.setContent { SubscriptionStatusCard(subscription) }
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity)
    }

    @Test
    fun headlineFollowsStatusAndPaidPeriod() {
        // A null result means no subscription at all, which reads as inactive.
        assertEquals("Подписка не активна", card(null).first())
        assertEquals("Период за 1 ₽ активен", card(SubscriptionResult("trial", currentPeriodEnd = "2999-01-01T00:00:00Z")).first())
        assertEquals("Ожидается оплата", card(SubscriptionResult("past_due")).first())
        assertEquals("Автопродление отключено", card(SubscriptionResult("cancelled")).first())
        // A paid period that ran out: awaiting payment while auto-renew is on, ended otherwise; a block still shows as such.
        assertEquals("Ожидается оплата", card(SubscriptionResult("active", currentPeriodEnd = "2020-01-01T00:00:00Z", autoRenew = true)).first())
        // Without `autoRenew` (false unless passed) the expired paid period reads as ended. A
        // blocked status shows as blocked even with a past end date.
        assertEquals("Подписка закончилась", card(SubscriptionResult("active", currentPeriodEnd = "2020-01-01T00:00:00Z")).first())
        assertEquals("Доступ заблокирован", card(SubscriptionResult("blocked", currentPeriodEnd = "2020-01-01T00:00:00Z")).first())
    }

    @Test
    fun nextChargeShowsOnlyWithAutoRenewal() {
        val on = card(SubscriptionResult("active", tariffId = "standard_yearly", currentPeriodEnd = "2999-01-01T12:00:00Z",
            nextChargeAt = "2999-01-01T12:00:00Z", autoRenew = true))
        // A yearly tariff shows its price per year, and both dates come out as dd.MM.yyyy. The
        // lines appear in this order when auto-renewal is on.
        assertEquals(listOf("Подписка активна", "Тариф: Dawnly Yearly", "Стоимость: 2777 ₽ в год", "Следующее списание: 01.01.2999",
            "Доступ оплачен до: 01.01.2999", "Автопродление: включено"), on)

        // Without auto-renewal, no next-charge line appears even though `nextChargeAt` is set. The
        // paid-until line gets a note instead.
        val off = card(SubscriptionResult("active", currentPeriodEnd = "2999-01-01T12:00:00Z", nextChargeAt = "2999-01-01T12:00:00Z"))
        assertFalse(off.any { it.startsWith("Следующее списание") })
        assertTrue("Доступ оплачен до: 01.01.2999 (новых автосписаний не будет, пока ты их не включишь)" in off)
    }
}
