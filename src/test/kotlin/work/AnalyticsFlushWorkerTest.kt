package work

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import ru.milevik.app.MilevikApplication
import ru.milevik.app.analytics.AnalyticsFlushWorker
import org.robolectric.RuntimeEnvironment
import start.ManifestRunner
import tracking.enqueueAnalyticsFlush

@RunWith(ManifestRunner::class)
class AnalyticsFlushWorkerTest : WithAppServer() {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    /**
     * Runs before each test so that enqueueAnalyticsFlush lands in the test WorkManager, where
     * work waits until runUnique meets its constraints.
     */
    @Before
    fun testWorkManager() = AppServer.testWorkManager(app)

    private fun runWorker() = AppServer.runWorker(app, AnalyticsFlushWorker::class.java)

    private fun receivedNames(): List<String> =
        synchronized(AppServer.server) { AppServer.server.receivedEvents.toList() }.map { it["event_name"].toString().trim('"') }

    @Test
    fun queuedEventsReachTheServerInBatchesAndLeaveTheQueue() {
        runBlocking {
            AppServer.signIn(app, "anna@mail.ru")
            app.settingsStore.setNotificationsEnabled(true)
            repeat(120) { app.analyticsRepository.track("flush_test_$it", emptyMap()) }
        }

        enqueueAnalyticsFlush(app)
        assertEquals(WorkInfo.State.SUCCEEDED, AppServer.runUnique(app, "milevik-analytics-flush-immediate").state)

        assertTrue(runBlocking { app.analyticsRepository.pending() }.isEmpty())
        assertTrue(receivedNames().containsAll((0 until 120).map { "flush_test_$it" }))
    }

    @Test
    fun eventsStayQueuedWhenTheServerIsDown() {
        runBlocking {
            // Emptied first, so that the exact list checked below holds only this test's three
            // events.
            app.settingsStore.clearPendingAnalytics()
            AppServer.signIn(app, "boris@mail.ru")
            app.settingsStore.setNotificationsEnabled(true)
            repeat(3) { app.analyticsRepository.track("down_test_$it", emptyMap()) }
        }
        // whileDown stops the server, runs the worker and restarts the server on the same port
        // even if the worker throws.
        assertEquals(ListenableWorker.Result.failure(), AppServer.whileDown { runWorker() })

        assertEquals((0 until 3).map { "down_test_$it" }, runBlocking { app.analyticsRepository.pending() }.map { it.eventName })
        assertTrue(receivedNames().none { it.startsWith("down_test_") })
    }

    @Test
    fun withoutAnalyticsConsentNothingIsSent() {
        runBlocking {
            AppServer.signIn(app, "vlada@mail.ru")
            app.settingsStore.setNotificationsEnabled(false)
            app.analyticsRepository.track("no_consent_test", emptyMap())
        }

        // Success, although the event is not sent.
        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertTrue("no_consent_test" !in receivedNames())
    }
}
