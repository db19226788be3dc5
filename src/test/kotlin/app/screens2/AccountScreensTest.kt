/*
 * Drives the account screens through the app's own activity against the shared test server. Each
 * test reaches the Profile tab either through the e-mail form or already signed in on the server,
 * then acts on Compose semantics nodes. It checks what the screen shows and what the auth
 * repository reads back from the server. The helpers `input`, `isOn` and `signedIn` are the shared
 * steps. `signedIn` signs in on the server before the profile opens, so the first render already
 * has a session. Each test opens its own activity.
 */
package app.screens2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.navigation.MainViewModel
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import start.*
import work.AppServer
import work.WithAppServer

// The account screens as the launcher opens them: the Profile tab, the e-mail and code steps, consents, the paywall, sign-out.
@RunWith(ManifestRunner::class)
class AccountScreensTest : WithAppServer() {
    /**
     * `app` is read from the rule once, when the test instance is built, so every step in a test
     * uses that value.
     */
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    /**
     * Matches the first node whose content description contains the given text; the match is by
     * substring, so a longer description also matches. If no node matches, `first` throws. Idling
     * the main looper afterwards lets the new value recompose before the next tap.
     */
    private fun input(activity: Activity, description: String, value: String) {
        setText(nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }, value)
        ShadowLooper.idleMainLooper()
    }

    /**
     * True only when the clickable node holding this text reports the toggle state `On`. `Off`,
     * `Indeterminate` or no toggle state at all give false.
     */
    private fun isOn(activity: Activity, text: String) = clickableWith(activity, text).config.getOrNull(SemanticsProperties.ToggleableState)?.name == "On"

    /**
     * Skips the e-mail form by signing in on the server first. It waits for the address on the
     * profile, so callers start from a signed-in screen.
     */
    private fun signedIn(email: String): Activity {
        AppServer.signInNow(app, email)
        return ui.openProfile().also { waitFor(it, email) }
    }

    @Test
    fun signInByEmailCodeOpensTheProfile() {
        val activity = ui.openProfile()
        waitFor(activity, "Войти по e-mail")
        tap(activity, "Войти по e-mail")

        // An address outside the .ru zone must be refused before any code is requested.
        input(activity, "Адрес e-mail", "anna@mail.com")
        tap(activity, "Получить код")
        waitFor(activity, "Укажи корректный e-mail в зоне .ru")

        input(activity, "Адрес e-mail", "anna@mail.ru")
        tap(activity, "Принимаю Пользовательское соглашение и Публичную оферту")
        tap(activity, "Ознакомлен с Политикой обработки персональных данных")
        tap(activity, "Получить код")
        waitFor(activity, "Мы отправили код на anna@mail.ru")
        // The real code is read back from the test server, which plays the part of the user's
        // mailbox.
        val code = AppServer.code("anna@mail.ru")

        // The wrong code is whichever of two fixed values differs from the real one, so this step
        // can never send the right code by chance.
        input(activity, "Поле кода", if (code == "111111") "222222" else "111111")
        tap(activity, "Войти")
        waitFor(activity, "Неверный код")

        // Checks the code box filter. Non-digits are dropped and only six digits are kept:
        // "482913-9" becomes "482913". The next line rebuilds the box from its single-digit text
        // nodes.
        input(activity, "Поле кода", "$code-9")
        assertEquals(code, nodes(activity).flatMap(::textOf).filter { it.length == 1 && it[0].isDigit() }.joinToString(""))
        tap(activity, "Войти")
        waitFor(activity, "Добро пожаловать в Milevik")
        tap(activity, "Продолжить")
        waitFor(activity, "anna@mail.ru")
        // A shown profile is not enough; the session must also be valid when checked against the
        // server.
        assertTrue(runBlocking { app.authRepository.checkSession() })
    }

    @Test
    fun changedConsentIsSavedAndShownAgain() {
        val activity = signedIn("petr@mail.ru")
        assertFalse(isOn(activity, "Рекламные push-уведомления"))

        tap(activity, "Рекламные push-уведомления")
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the looper while the switch is
        // not yet On. The loop itself never fails; the repository assertion does.
        repeat(100) { if (!isOn(activity, "Рекламные push-уведомления")) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(runBlocking { app.authRepository.getProfile() }.marketingPushConsent)

        // A freshly opened profile must show the switch On, so the consent was stored rather than
        // only held in the old screen's state.
        val again = ui.openProfile()
        waitFor(again, "petr@mail.ru")
        assertTrue(isOn(again, "Рекламные push-уведомления"))
    }

    @Test
    fun subscriptionStartedOnThePaywallStaysUnpaid() {
        val activity = signedIn("olga@mail.ru")
        tap(activity, "Тарифы и пробный период")
        waitFor(activity, "Месяц — 249 ₽")
        tap(activity, "Месяц — 249 ₽")
        waitFor(activity, "Далее: 249 ₽ ежемесячно")
        tap(activity, "Принимаю Публичную оферту и Условия подписки")
        tap(activity, "Согласен на рекуррентные платежи (автосписание)")
        tap(activity, "Оплатить")
        // The shared server doesn't confirm payments, so the subscription must stay inactive while
        // marked as processing.
        waitFor(activity, "Платёж ожидает подтверждения")

        val status = runBlocking { app.authRepository.getSubscription() }
        assertFalse(status.isActive)
        assertTrue(status.paymentProcessing)
        tap(activity, "Не сейчас")
        waitFor(activity, "Управление подпиской")
        tap(activity, "Управление подпиской")
        waitFor(activity, "Платёж 249 ₽ обрабатывается. Статус обновится автоматически.")
        assertTrue("Подписка не активна" in texts(activity))
    }

    // The routes over the tabs (here the e-mail step) stand on the theme's dark background, as the tabs do.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signInStandsOnTheDarkBackground() {
        val activity = ui.open()
        tap(activity, "Профиль", androidx.compose.ui.semantics.Role.Tab)
        ui.settle { "Войти по e-mail" in texts(activity) }
        tap(activity, "Войти по e-mail")
        ui.settle { "Получить код" in texts(activity) }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Samples the middle pixel 90% of the way down the window, below the form. On 1080x1920
        // that is (540, 1728). A sum of R+G+B under 96 means the channels average under 32, so the
        // pixel is dark.
        val below = bitmap.getPixel(decor.width / 2, decor.height * 9 / 10)
        assertTrue(Color.red(below) + Color.green(below) + Color.blue(below) < 96)
    }

    @Test
    fun signOutOpensTheWelcome() {
        val activity = signedIn("ivan@mail.ru")
        tap(activity, "Выйти")
        waitFor(activity, "Добро пожаловать в Milevik")
        assertFalse(runBlocking { app.authRepository.checkSession() })
        // `assertEquals(false, …)` fails on null as well as on true, so background work must be
        // explicitly off after sign-out.
        assertEquals(false, ViewModelProvider(activity as ComponentActivity)[MainViewModel::class.java].isBackgroundAllowed.value)
    }

    @Test
    fun permissionsRowOpensTheChecklistAndItsBackReturns() {
        val activity = signedIn("vera@mail.ru")
        tap(activity, "Разрешения и работа в фоне")
        waitFor(activity, "Надёжность будильника")
        click(activity, "Назад")
        waitFor(activity, "vera@mail.ru")
    }

    @Test
    fun profileWithTheServerDownSaysSo() {
        AppServer.signInNow(app, "nina@mail.ru")
        // The sign-in happens before the outage, so the error comes from the unreachable server
        // and not from a missing session.
        AppServer.whileDown {
            val activity = ui.openProfile()
            waitFor(activity, "Нет связи с сервером. Проверь интернет и попробуй ещё раз.")
        }
    }

    @Test
    fun deletingTheAccountAsksFirst() {
        val activity = signedIn("gleb@mail.ru")
        tap(activity, "Удалить аккаунт")
        // The dialog is a window of its own, over the profile.
        waitFor(activity, "Удалить аккаунт сейчас?")
        // "Отмена" (HomeScreenContent kind 2) only closes the question.
        tap(activity, "Отмена")
        // Settles until no text contains the question, then starts the delete flow again to
        // confirm it this time.
        ui.settle { texts(activity).none { "Удалить аккаунт сейчас?" in it } }
        tap(activity, "Удалить аккаунт")
        waitFor(activity, "Удалить аккаунт сейчас?")
        tap(activity, "Удалить аккаунт и вернуть остаток")
        waitFor(activity, "Войти по e-mail")
        // Confirmed deletion must end the session on the server, not only return to the sign-in
        // entry.
        assertFalse(runBlocking { app.authRepository.checkSession() })
    }
}
