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
        private val printed = CopyOnWriteArrayList<String>()
        private val server by lazy { MilevikServer(PaymentGateway { _, _ -> true }, out = { printed += it; println(it) }).start(0) }

        @JvmStatic @BeforeClass fun startServer() { System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() { System.clearProperty(AppConfig.API_URL_PROPERTY); server.stop() }
    }

    @Test
    fun paidSubscriptionShowsActiveAndAutoRenewalSwitchesOffAndOn() {
        runBlocking { AppServer.signIn(app, "nina@mail.ru", printed) }
        val activity = ui.openProfile()
        waitFor(activity, "nina@mail.ru")

        tap(activity, "Тарифы и пробный период")
        waitFor(activity, "Месяц — 249 ₽")
        tap(activity, "Месяц — 249 ₽")
        tap(activity, "Принимаю Публичную оферту и Условия подписки")
        tap(activity, "Согласен на рекуррентные платежи (автосписание)")
        tap(activity, "Оплатить")
        waitFor(activity, "Управление подпиской")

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
}
