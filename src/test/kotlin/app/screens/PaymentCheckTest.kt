/*
 * Runs a local server whose payment gateway answers paid only once bankPaid is set, and points the
 * app at it through the API URL system property. The test walks the paywall through a payment left
 * pending, a later manual check that finds it, and an auto-renewal switch refused while the server
 * is stopped. The server is shared by the whole class: created lazily on a free port when
 * startServer reads its base URL, and stopped in stopServer. Server output is printed and
 * collected in printed, which signIn also receives.
 */
package app.screens

import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import standin.server.MilevikServer
import standin.server.PaymentGateway
import start.*
import work.AppServer

// The paywall's payment check (PaymentVerifier) after a payment the bank confirms later, and auto-renewal
// (AutoRenewToggle) refused while the server can't be reached. Only this test's gateway pays, once told to.
@RunWith(ManifestRunner::class)
class PaymentCheckTest {
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    companion object {
        private val printed = CopyOnWriteArrayList<String>()
        private val bankPaid = AtomicBoolean(false)
        /**
         * start(0) lets the system choose a free port. by lazy defers creating the server until
         * startServer reads baseUrl.
         */
        private val server by lazy { MilevikServer(PaymentGateway { _, _ -> bankPaid.get() }, out = { printed += it; println(it) }).start(0) }

        @JvmStatic @BeforeClass fun startServer() { System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() { System.clearProperty(AppConfig.API_URL_PROPERTY); server.stop() }
    }

    @Test
    fun paymentConfirmedLaterIsFoundByTheCheckAndAutoRenewalFailsWithoutTheServer() {
        // Clearing the cached subscription leaves the app with no stored subscription state before
        // the flow starts.
        offMain { app.settingsStore.clearCachedSubscription() }
        app.online()
        runBlocking { AppServer.signIn(app, "oleg@mail.ru", printed) }
        val activity = ui.openProfile()
        waitFor(activity, "oleg@mail.ru")
        tap(activity, "Тарифы и пробный период")
        waitFor(activity, "Месяц — 249 ₽")
        tap(activity, "Месяц — 249 ₽")
        tap(activity, "Принимаю Публичную оферту и Условия подписки")
        tap(activity, "Согласен на рекуррентные платежи (автосписание)")
        tap(activity, "Оплатить")
        // The gateway still answers unpaid here, so the payment stays pending.
        waitFor(activity, "Платёж ожидает подтверждения")

        // From now on the gateway reports paid, and the test relies on the explicit check to find
        // it.
        bankPaid.set(true)
        tap(activity, "Проверить оплату")
        waitFor(activity, "Управление подпиской")
        assertTrue(runBlocking { app.authRepository.getSubscription() }.isActive)

        tap(activity, "Управление подпиской")
        waitFor(activity, "Автопродление: включено")
        // The port is kept so that the finally block can restart the server at the same address
        // the app was given.
        val port = server.port()
        server.stop()
        try {
            tap(activity, "Отключить автопродление")
            waitFor(activity, "Нет связи с сервером")
            // The refused switch keeps showing auto-renewal as enabled.
            assertTrue("Автопродление: включено" in texts(activity))
        } finally {
            server.start(port)
        }
    }
}
