package account

import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import standin.keystore.AndroidKeyStoreStandIn
import standin.server.MilevikServer
import start.*
import work.AppServer

// The paywall's trial as a user takes it: the offer read, every consent ticked, then "Оплатить". The server of its
// own has the trial unused on this device; its payment stays unpaid.
@RunWith(ManifestRunner::class)
class PaywallTrialTest {
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    companion object {
        private val printed = CopyOnWriteArrayList<String>()
        private val server by lazy { MilevikServer(out = { printed += it; println(it) }).start(0) }

        @JvmStatic @BeforeClass fun startServer() { System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() { System.clearProperty(AppConfig.API_URL_PROPERTY); server.stop() }
    }

    @Before
    fun installKeyStore() {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun uninstallKeyStore() {
        AndroidKeyStoreStandIn.uninstall()
    }

    @Test
    fun trialWithEveryConsentStartsAnUnpaidPaymentAfterTheOfferWasRead() {
        offMain { app.settingsStore.clearCachedSubscription() }
        app.online()
        runBlocking { AppServer.signIn(app, "nina@mail.ru", printed) }
        val activity = ui.openProfile()
        waitFor(activity, "nina@mail.ru")
        tap(activity, "Тарифы и пробный период")
        waitFor(activity, "3 дня за 1 ₽")
        tap(activity, "3 дня за 1 ₽")
        tap(activity, "Принимаю Публичную оферту и Условия подписки")
        tap(activity, "Согласен на рекуррентные платежи (автосписание)")
        // The user reads the offer for longer than the server keeps an idle connection open.
        Thread.sleep(41_000)
        tap(activity, "Оплатить")
        waitFor(activity, "Платёж ожидает подтверждения")

        val status = runBlocking { app.authRepository.getSubscription() }
        assertFalse(status.isActive)
        assertEquals("payment_method", status.pendingPaymentType)
    }
}
