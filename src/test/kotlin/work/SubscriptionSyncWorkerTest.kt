package work

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import ru.milevik.app.MilevikApplication
import ru.milevik.app.access.SubscriptionSyncWorker
import start.ManifestRunner
import subscription.enqueueSubscriptionSync

@RunWith(ManifestRunner::class)
class SubscriptionSyncWorkerTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Before
    fun clearCache() = runBlocking {
        app.settingsStore.clearCachedSubscription()
        AppServer.testWorkManager(app)
    }

    private fun runWorker(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder.from(app, SubscriptionSyncWorker::class.java).build().doWork()
    }

    private fun cached() = runBlocking { app.authRepository.subscriptionCache.read() }

    @Test
    fun syncStoresTheServersSubscription() {
        AppServer.signInNow(app, "gleb@mail.ru")
        assertNull(cached())

        enqueueSubscriptionSync(app)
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
        val port = AppServer.server.port()
        AppServer.server.stop()
        try {
            assertEquals(ListenableWorker.Result.retry(), runWorker())
        } finally {
            AppServer.server.start(port)
        }
        assertNull(cached())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = AppServer.stop()
    }
}
