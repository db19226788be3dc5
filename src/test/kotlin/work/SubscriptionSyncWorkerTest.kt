/*
 * Tests SubscriptionSyncWorker against the app server, with the cached subscription cleared and a
 * test WorkManager set up before each test. A signed-in sync run through enqueueSubscriptionSync
 * stores the server's subscription. Without a session the worker succeeds and caches nothing, and
 * while the server is down it asks for a retry and caches nothing.
 */
package work

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import ru.milevik.app.MilevikApplication
import ru.milevik.app.access.SubscriptionSyncWorker
import start.ManifestRunner
import subscription.enqueueSubscriptionSync

@RunWith(ManifestRunner::class)
class SubscriptionSyncWorkerTest : WithAppServer() {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Before
    fun clearCache() {
        start.offMain { app.settingsStore.clearCachedSubscription() }
        AppServer.testWorkManager(app)
    }

    private fun runWorker() = AppServer.runWorker(app, SubscriptionSyncWorker::class.java)

    private fun cached() = runBlocking { app.authRepository.subscriptionCache.read() }

    @Test
    fun syncStoresTheServersSubscription() {
        AppServer.signInNow(app, "gleb@mail.ru")
        assertNull(cached())

        enqueueSubscriptionSync(app)
        // enqueueSubscriptionSync queues the worker under this unique name, which runUnique then
        // runs to completion.
        assertEquals(WorkInfo.State.SUCCEEDED, AppServer.runUnique(app, "milevik-subscription-sync-immediate").state)

        assertEquals("none", cached()!!.status)
    }

    @Test
    fun withoutSessionNothingIsAsked() {
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertNull(cached())
    }

    @Test
    fun serverDownAsksForARetry() {
        AppServer.signInNow(app, "dina@mail.ru")
        // retry() makes WorkManager run the job again later, where a failure would end it.
        assertEquals(ListenableWorker.Result.retry(), AppServer.whileDown { runWorker() })
        assertNull(cached())
    }
}
