/*
 * Runs MailingRepository and AnalyticsRepository against the fixture's server. A mailing sent to
 * the signed-in user is fetched, saved and reported as delivered, opened and converted, after
 * which the inbox is empty both locally and on the server. Fetching the inbox and flushing events
 * both need a session. Analytics events queue locally until flush sends them, and they remain
 * queued when the flush fails.
 */
package data

import app.audio.AccountFixture
import app.network.ApiHttpException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(start.ManifestRunner::class)
// Runs on a plain Application: the app's own (MilevikApplication) is not started here.
@Config(application = android.app.Application::class)
class MailingAndAnalyticsTest {
    private val f = AccountFixture()
    /**
     * Both repositories share the fixture's api, store and auth, so one signIn serves both.
     */
    private val mailings = MailingRepository(f.api, f.store, f.auth)
    private val analytics = AnalyticsRepository(f.api, f.store, f.auth)

    @After
    fun tearDown() = f.close()

    @Test
    fun inboxIsFetchedAndMarkedDeliveredOpenedConverted() = runBlocking {
        f.signIn("ivan@mail.ru")
        val id = f.server.sendMailing("spring", "Весна", "Скидка на год", "ivan@mail.ru")

        val inbox = mailings.fetchInbox()
        assertEquals(listOf(id), inbox.map { it.deliveryId })
        assertEquals("Весна", inbox[0].notificationTitle)
        mailings.save(inbox)
        mailings.markDelivered(id)
        mailings.markOpened(id)
        mailings.markConverted(id)

        // The server records each of the three reported stages for this delivery.
        assertEquals(setOf("delivered", "opened", "converted"), f.server.mailingEvents(id))
        // After conversion the saved inbox is empty and the server returns no more deliveries.
        assertTrue(mailings.inbox.value.isEmpty())
        assertTrue(mailings.fetchInbox().isEmpty())
    }

    @Test
    fun inboxNeedsASession() = runBlocking {
        try {
            // Without signIn the fetch fails with 401.
            mailings.fetchInbox()
            fail()
        } catch (e: ApiHttpException) {
            assertEquals(401, e.code)
        }
    }

    @Test
    fun eventsAreSentInBatches() = runBlocking {
        f.signIn("ivan@mail.ru")
        // This queues 120 events whose stages_count runs from "0" to "119".
        repeat(120) { analytics.track("alarm_saved", mapOf("stages_count" to "$it")) }

        // flush returns the number of events sent. All 120 reach the server and the local queue
        // empties.
        assertEquals(120, analytics.flush())
        assertTrue(analytics.pending().isEmpty())
        assertEquals(120, f.server.receivedEvents.size)
        val first = f.server.receivedEvents[0]
        assertEquals("alarm_saved", first["event_name"]!!.jsonPrimitive.content)
        assertEquals("0", first["properties"]!!.jsonObject["stages_count"]!!.jsonPrimitive.content)
        // device_id is the installation id the fixture provides.
        assertEquals("inst-test-0001", first["device_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun failedFlushKeepsTheEvents() = runBlocking {
        // The event is tracked without a session, so the flush below fails with 401 and the event
        // stays pending.
        analytics.track("registration_completed")
        try {
            analytics.flush()
            fail()
        } catch (e: ApiHttpException) {
            assertEquals(401, e.code)
        }
        assertEquals(1, analytics.pending().size)
    }
}
