/*
 * Runs a server of its own whose gateway approves every charge, so `paid` can buy the monthly plan
 * on the paywall and reach a subscription that is truly paid. The server's URL goes into a system
 * property for the whole class and is cleared afterwards. Each test then opens subscription
 * management and checks that a change made on screen is read back through the repository. Server
 * output is collected in `printed`, which is handed to sign-in.
 */
package app.screens2

import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import standin.server.MilevikServer
import standin.server.PaymentGateway
import start.*
import work.AppServer

// Managing a paid subscription: the status card and auto-renewal switched off and on again. Only this test's
// server is handed a gateway that pays.
@RunWith(ManifestRunner::class)
class ManageSubscriptionTest {
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    companion object {
        /**
         * A `CopyOnWriteArrayList` lets the server's output callback append while the test reads
         * it, without locking.
         */
        private val printed = CopyOnWriteArrayList<String>()
        /**
         * The server is created and started lazily on first use, which here is `startServer`
         * reading `baseUrl()`. Port 0 lets the system pick a free port.
         */
        private val server by lazy { MilevikServer(PaymentGateway { _, _ -> true }, out = { printed += it; println(it) }).start(0) }

        /**
         * The property is set before any test builds the app, so the app's config points at this
         * server; clearing it afterwards sends later classes back to the default.
         */
        @JvmStatic @BeforeClass fun startServer() { System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() { System.clearProperty(AppConfig.API_URL_PROPERTY); server.stop() }
    }

    /**
     * With the approving gateway, paying leads straight on to the management entry, which `paid`
     * waits for before handing back the activity.
     */
    private fun paid(email: String) = run {
        runBlocking { AppServer.signIn(app, email, printed) }
        val activity = ui.openProfile()
        waitFor(activity, email)

        tap(activity, "Тарифы и пробный период")
        waitFor(activity, "Месяц — 249 ₽")
        tap(activity, "Месяц — 249 ₽")
        tap(activity, "Принимаю Публичную оферту и Условия подписки")
        tap(activity, "Согласен на рекуррентные платежи (автосписание)")
        tap(activity, "Оплатить")
        waitFor(activity, "Управление подпиской")
        activity
    }

    @Test
    fun paidSubscriptionShowsActiveAndAutoRenewalSwitchesOffAndOn() {
        val activity = paid("nina@mail.ru")
        tap(activity, "Управление подпиской")
        waitFor(activity, "Подписка активна")
        assertTrue("Автопродление: включено" in texts(activity))
        tap(activity, "Отключить автопродление")
        waitFor(activity, "Автопродление: выключено")
        assertFalse(runBlocking { app.authRepository.getSubscription() }.autoRenew)

        tap(activity, "Включить автопродление")
        waitFor(activity, "Автопродление: включено")
        assertTrue(runBlocking { app.authRepository.getSubscription() }.autoRenew)
    }

    // A changed price is confirmed on the management screen only with both consents ticked.
    @Test
    fun changedPriceIsConfirmedWithBothConsents() {
        val activity = paid("oleg@mail.ru")
        // The server proposes a new price for this account's subscription; the screen must then
        // ask for confirmation.
        server.proposePrice("oleg@mail.ru", "standard_yearly")
        app.online()
        tap(activity, "Управление подпиской")
        waitFor(activity, "Новая стоимость: 2777 ₽")
        tap(activity, "Я принимаю новую редакцию условий подписки.")
        tap(activity, "Я согласен на автопродление по новой цене.")
        tap(activity, "Подтвердить новую цену")
        // Waits until the confirmation prompt is gone, then checks that the server no longer
        // requires a confirmation.
        waitUntil("price confirmed") { "Подтверди новую цену" !in texts(activity) }
        assertFalse(runBlocking { app.authRepository.getSubscription() }.priceConfirmationRequired)
    }
}
