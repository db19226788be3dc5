package app.navigation

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.*
import work.AppServer
import work.WithAppServer
import java.util.UUID

// The access gate of the editor's test (AccessGateHandler, access-gate/test): a signed-in user without a subscription
// rings the draft as a test while the server leaves free tests; once they are used up the paywall opens.
@RunWith(ManifestRunner::class)
@Config(shadows = [FullScreenAllowed::class], qualifiers = "w411dp-h4000dp")
class AccessGateTest : WithAppServer() {
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    // The session is kept in the app's stores, which outlive the test.
    @org.junit.After
    fun signOut() = offMain { app.authRepository.signOut() }

    @Test
    fun theTestRingsTheDraftWhileFreeTestsLastThenThePaywallOpens() {
        app.clearAlarms()
        grantEverything(app)
        AppServer.signInNow(app, "gate-${UUID.randomUUID()}@mail.ru")
        val activity = ui.openNewAlarm("Протестировать")
        ui.input(activity, "Название", "Проба")
        click(activity, "Шторм")
        click(activity, "Протестировать")
        ui.settle { "Все этапы пройдены" in texts(activity) }
        assertTrue(texts(activity).toString(), "Проба" in texts(activity))
        // Done with the test (the swipe's click), the editor shows again.
        ui.click(activity, "Все этапы пройдены")
        ui.settle { "Протестировать" in texts(activity) }

        // The other free tests of the day go by the app's own check.
        var used = 0
        kotlin.concurrent.thread { kotlinx.coroutines.runBlocking { repeat(2) { app.billingRepository.authorizeSession(UUID.randomUUID().toString()); used++ } } }
        waitUntil("free tests used") { used == 2 }
        click(activity, "Протестировать")
        ui.settle { "Подписка Milevik" in texts(activity) }
        assertTrue(texts(activity).toString(), "Подписка Milevik" in texts(activity))
        assertTrue(app.stored().isEmpty())
    }
}
