package app.screens2

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.util.ReflectionHelpers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import work.AppServer

// The account screens as the launcher opens them: the Profile tab, the e-mail and code steps, consents, the paywall, sign-out.
@RunWith(ManifestRunner::class)
class AccountScreensTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    // AndroidViewModelFactory keeps the first Application it was given in a static: each test's
    // MainActivity gets its MainViewModel over its own Application.
    @Before
    fun signingCertificate() {
        // The app's signing certificate, as the package manager reports it on a device.
        val signingInfo = ReflectionHelpers.callConstructor(SigningInfo::class.java)
        shadowOf(signingInfo).setSignatures(arrayOf(Signature("308201a2308201")))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signingInfo
    }

    /** Lets the calls still on their way come back before the next test clears the main looper. */
    @After
    fun drain() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppServer.start()
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }

    private fun nodes(view: View): List<SemanticsNode> {
        if (view is ViewRootForTest) {
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
            return out
        }
        return if (view is ViewGroup) (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) } else emptyList()
    }

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Lets the main looper and the calls to the server stand-in run until [text] shows (or 10 s pass). */
    private fun waitFor(view: View, text: String) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(view).any { text in it }) return
            Thread.sleep(50)
        }
        throw AssertionError("'$text' never showed; the screen has ${texts(view)}")
    }

    private fun clickable(view: View, text: String): SemanticsNode =
        nodes(view).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .map { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .first()

    private fun click(view: View, text: String) {
        clickable(view, text).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun input(view: View, description: String, value: String) {
        nodes(view).first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun isOn(view: View, text: String) = clickable(view, text).config.getOrNull(SemanticsProperties.ToggleableState)?.name == "On"

    /** Starts MainActivity as the launcher does and opens its Profile tab. */
    private fun openProfile(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val decor = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        nodes(decor).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Профиль" } == true }
            .map { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun signedIn(email: String): View {
        AppServer.signInNow(app, email)
        val decor = openProfile().window.decorView
        waitFor(decor, email)
        return decor
    }

    @Test
    fun signInByEmailCodeOpensTheProfile() {
        val decor = openProfile().window.decorView
        waitFor(decor, "Войти по e-mail")
        click(decor, "Войти по e-mail")

        input(decor, "Адрес e-mail", "anna@mail.com")
        click(decor, "Получить код")
        waitFor(decor, "Укажи корректный e-mail в зоне .ru")

        input(decor, "Адрес e-mail", "anna@mail.ru")
        click(decor, "Принимаю Пользовательское соглашение и Публичную оферту")
        click(decor, "Ознакомлен с Политикой обработки персональных данных")
        click(decor, "Получить код")
        waitFor(decor, "Мы отправили код на anna@mail.ru")
        val code = AppServer.printed.last { "code for anna@mail.ru" in it }.substringAfterLast(": ").trim()

        input(decor, "Поле кода", if (code == "111111") "222222" else "111111")
        click(decor, "Войти")
        waitFor(decor, "Неверный код")

        input(decor, "Поле кода", "$code-9")
        assertEquals(code, texts(decor).filter { it.length == 1 && it[0].isDigit() }.joinToString(""))
        click(decor, "Войти")
        waitFor(decor, "Добро пожаловать в Milevik")
        click(decor, "Продолжить")
        waitFor(decor, "anna@mail.ru")
        assertTrue(runBlocking { app.authRepository.checkSession() })
    }

    @Test
    fun changedConsentIsSavedAndShownAgain() {
        val decor = signedIn("petr@mail.ru")
        assertFalse(isOn(decor, "Рекламные push-уведомления"))

        click(decor, "Рекламные push-уведомления")
        repeat(100) { if (!isOn(decor, "Рекламные push-уведомления")) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertTrue(runBlocking { app.authRepository.getProfile() }.marketingPushConsent)

        val again = openProfile().window.decorView
        waitFor(again, "petr@mail.ru")
        assertTrue(isOn(again, "Рекламные push-уведомления"))
    }

    @Test
    fun subscriptionStartedOnThePaywallStaysUnpaid() {
        val decor = signedIn("olga@mail.ru")
        click(decor, "Тарифы и пробный период")
        waitFor(decor, "Месяц — 249 ₽")
        click(decor, "Месяц — 249 ₽")
        waitFor(decor, "Далее: 249 ₽ ежемесячно")
        click(decor, "Принимаю Публичную оферту и Условия подписки")
        click(decor, "Согласен на рекуррентные платежи (автосписание)")
        click(decor, "Оплатить")
        waitFor(decor, "Платёж ожидает подтверждения")

        val status = runBlocking { app.authRepository.getSubscription() }
        assertFalse(status.isActive)
        assertTrue(status.paymentProcessing)
        click(decor, "Не сейчас")
        waitFor(decor, "Управление подпиской")
        click(decor, "Управление подпиской")
        waitFor(decor, "Платёж 249 ₽ обрабатывается. Статус обновится автоматически.")
        assertTrue("Подписка не активна" in texts(decor))
    }

    @Test
    fun signOutLeavesTheSignInOffer() {
        val decor = signedIn("ivan@mail.ru")
        click(decor, "Выйти")
        waitFor(decor, "Войти по e-mail")
        assertFalse(runBlocking { app.authRepository.checkSession() })
    }

    @Test
    fun deletingTheAccountAsksFirst() {
        val decor = signedIn("gleb@mail.ru")
        click(decor, "Удалить аккаунт")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(dialog, "Удалить аккаунт сейчас?")
        click(dialog, "Удалить аккаунт и вернуть остаток")
        waitFor(decor, "Войти по e-mail")
        assertFalse(runBlocking { app.authRepository.checkSession() })
    }
}
