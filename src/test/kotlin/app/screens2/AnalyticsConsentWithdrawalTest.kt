/*
 * Checks that switching off optional usage statistics on the profile drops analytics events that
 * are already queued. The immediate flush worker then runs through the test `WorkManager` and
 * posts nothing more to the server. Before each test the app's certificate is set and a test
 * `WorkManager` installed. The server lives for the whole class, and `drain` runs after each test.
 */
package app.screens2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.ManifestRunner
import start.TestApp
import start.drain
import start.signingCertificate
import start.switchOf
import start.waitFor
import start.waitUntil
import tracking.enqueueAnalyticsFlush
import work.AppServer

// Withdrawing the analytics consent on the Profile tab purges the queued routine events, and the flush then sends nothing.
@RunWith(ManifestRunner::class)
class AnalyticsConsentWithdrawalTest {
    @get:Rule
    val ui = TestApp()

    @Before
    fun setUp() {
        // Both steps run before the test touches the app, so the flush enqueued later runs under
        // the test `WorkManager`.
        signingCertificate(ui.app)
        AppServer.testWorkManager(ui.app)
    }

    @After
    fun after() = drain()

    /**
     * Reads the server's received-event count while holding the server object's monitor.
     */
    private fun received() = synchronized(AppServer.server) { AppServer.server.receivedEvents.size }

    @Test
    fun withdrawnConsentEmptiesTheQueueAndTheWorkerSendsNothing() {
        val app = ui.app
        AppServer.signInNow(app, "zoya@mail.ru")
        runBlocking {
            // The queue lives in the settings store, which outlives a test: start from an empty one.
            app.settingsStore.clearPendingAnalytics()
            app.analyticsRepository.track("alarm_builder_opened")
            app.analyticsRepository.track("paywall_opened")
        }
        val profile = ui.openProfile()
        waitFor(profile, "zoya@mail.ru")
        val title = "Необязательная статистика использования"
        assertEquals(ToggleableState.On, switchOf(profile, title).config[SemanticsProperties.ToggleableState])

        ui.click(profile, title)
        // The store's `isNotificationsEnabled` turning false is taken as the sign that the
        // withdrawal was saved.
        waitUntil("consent withdrawn") { runBlocking { !app.settingsStore.isNotificationsEnabled() } }
        // The purge follows the stored consent.
        waitUntil("queued events purged") {
            val queued = runBlocking { app.analyticsRepository.pending() }.map { it.eventName }
            "alarm_builder_opened" !in queued && "paywall_opened" !in queued
        }
        // Comparing the counts before and after, rather than expecting zero, keeps the check valid
        // when the server holds events from earlier tests.
        val before = received()
        enqueueAnalyticsFlush(app)
        // The unique immediate flush must end `SUCCEEDED`: an empty queue counts as a finished
        // run, not as a failure or a retry.
        assertEquals(WorkInfo.State.SUCCEEDED, AppServer.runUnique(app, "milevik-analytics-flush-immediate").state)
        assertEquals(before, received())
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppServer.start()
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
