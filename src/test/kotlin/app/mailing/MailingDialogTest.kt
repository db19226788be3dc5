/*
 * Drives the mailing dialog end to end against the test server: a signed-in user is sent a
 * mailing, and MainActivity is started with the delivery id as the notification's tap would start
 * it. Both tests then read the screen's texts and the server's event log for that one delivery.
 * The first follows a link action to an outside view intent. The second follows a subscription
 * action to the in-app screen, together with the analytics event that click queues. Each test
 * signs in with the same address it then sends the mailing to.
 */
package app.mailing

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import ru.milevik.app.notifications.MailingSyncWorker
import start.*
import work.AppServer
import work.WithAppServer

// A mailing the server sends, opened from its notification as the in-app dialog.
@RunWith(ManifestRunner::class)
class MailingDialogTest : WithAppServer() {
    /**
     * The rule provides the app and the start and settle helpers; app is taken from it when the
     * class is built.
     */
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Test
    fun openedMailingShowsItsButtonWhichOpensTheLinkAndSavesTheDelivery() {
        AppServer.signInNow(app, "vera@mail.ru")
        // The title, body and button label come back below as screen texts, and the action "url"
        // with its address is what the button opens. The returned id ties the intent and the event
        // log to this delivery.
        val id = AppServer.server.sendMailing("spring", "Весна", "Скидка на год", "vera@mail.ru", "Подробнее", "url", "https://nova.example/spring")

        // The notification's tap starts MainActivity with the delivery id.
        val tap = Intent(app, MainActivity::class.java).putExtra(MailingSyncWorker.EXTRA_DELIVERY_ID, id)
        val activity = ui.start(tap)
        // Waits for the button label first; only then is the full set checked, including the
        // second button "Позже".
        ui.settle { "Подробнее" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Весна", "Скидка на год", "Подробнее", "Позже")))
        // The "opened" event is awaited on its own, since it reaches the server apart from the
        // drawing of the dialog.
        ui.settle { "opened" in AppServer.server.mailingEvents(id) }
        assertTrue("opened" in AppServer.server.mailingEvents(id))

        click(activity, "Подробнее")
        ui.settle { "converted" in AppServer.server.mailingEvents(id) }
        // nextStartedActivity gives the intent the app started last. The link is expected as
        // ACTION_VIEW on the mailing's address, with the dialog's body gone afterward.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://nova.example/spring"), view.data)
        assertTrue("converted" in AppServer.server.mailingEvents(id))
        assertFalse("Скидка на год" in texts(activity))
    }

    @Test
    fun subscriptionButtonOpensTheSubscriptionScreen() {
        AppServer.signInNow(app, "gleb@mail.ru")
        // The subscription action has no target address (null); it opens the in-app subscription
        // screen, not an outside activity.
        val id = AppServer.server.sendMailing("year", "Год", "Подписка дешевле", "gleb@mail.ru", "Открыть подписку", "subscription", null)

        val activity = ui.start(Intent(app, MainActivity::class.java).putExtra(MailingSyncWorker.EXTRA_DELIVERY_ID, id))
        ui.settle { "Открыть подписку" in texts(activity) }
        click(activity, "Открыть подписку")
        ui.settle { "Управление подпиской" in texts(activity) && "converted" in AppServer.server.mailingEvents(id) }
        assertTrue(texts(activity).toString(), "Управление подпиской" in texts(activity))
        assertFalse("Подписка дешевле" in texts(activity))
        assertTrue("converted" in AppServer.server.mailingEvents(id))
        // The click is tracked with its action type (StartupCoroutine kind 1).
        val clicked = { kotlinx.coroutines.runBlocking { app.analyticsRepository.pending() }.any { it.eventName == "mailing_action_clicked" && it.properties == mapOf("action_type" to "subscription") } }
        // The lambda reads the pending analytics through runBlocking on each call, so settle polls
        // until the click's event with its action_type is queued.
        ui.settle { clicked() }
        assertTrue(clicked())
    }
}
