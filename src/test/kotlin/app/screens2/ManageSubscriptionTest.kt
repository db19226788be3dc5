package app.screens2

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import standin.server.MilevikServer
import standin.server.PaymentGateway
import start.ManifestRunner
import start.nodes
import start.texts

// Managing a paid subscription: the status card and auto-renewal switched off and on again. Only this test's
// server is handed a gateway that pays.
@RunWith(ManifestRunner::class)
class ManageSubscriptionTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    companion object {
        private val printed = CopyOnWriteArrayList<String>()
        private val server by lazy { MilevikServer(PaymentGateway { _, _ -> true }, out = { printed += it; println(it) }).start(0) }

        @JvmStatic @BeforeClass fun startServer() { System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() { System.clearProperty(AppConfig.API_URL_PROPERTY); server.stop() }
    }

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

    private fun waitFor(activity: Activity, text: String) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(activity).any { text in it }) return
            Thread.sleep(50)
        }
        throw AssertionError("'$text' never showed; the screen has ${texts(activity)}")
    }

    private fun click(activity: Activity, text: String, role: Role? = null) {
        nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .map { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .first { role == null || it.config.getOrNull(SemanticsProperties.Role) == role }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paidSubscriptionShowsActiveAndAutoRenewalSwitchesOffAndOn() {
        runBlocking {
            app.authRepository.signIn("nina@mail.ru", true, true, true, true)
            val code = printed.last { "code for nina@mail.ru" in it }.substringAfterLast(": ").trim()
            app.authRepository.register("nina@mail.ru", code, true, true, true, true)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        click(activity, "Профиль", Role.Tab)
        waitFor(activity, "nina@mail.ru")

        click(activity, "Тарифы и пробный период")
        waitFor(activity, "Месяц — 249 ₽")
        click(activity, "Месяц — 249 ₽")
        click(activity, "Принимаю Публичную оферту и Условия подписки")
        click(activity, "Согласен на рекуррентные платежи (автосписание)")
        click(activity, "Оплатить")
        waitFor(activity, "Управление подпиской")

        click(activity, "Управление подпиской")
        waitFor(activity, "Подписка активна")
        assertTrue("Автопродление: включено" in texts(activity))
        click(activity, "Отключить автопродление")
        waitFor(activity, "Автопродление: выключено")
        assertFalse(runBlocking { app.authRepository.getSubscription() }.autoRenew)

        click(activity, "Включить автопродление")
        waitFor(activity, "Автопродление: включено")
        assertTrue(runBlocking { app.authRepository.getSubscription() }.autoRenew)
    }
}
