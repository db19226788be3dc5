package work

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import config.AppConfig
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MilevikApplication
import standin.server.MilevikServer

/**
 * The server stand-in for tests that start MilevikApplication through the manifest: started once per sandbox and
 * named by the base URL setting before the Application is created (test classes extend [WithAppServer]); and
 * WorkManager's test driver for the work the app enqueues.
 */
object AppServer {
    val printed = CopyOnWriteArrayList<String>()
    val server: MilevikServer by lazy {
        MilevikServer(out = { printed += it; println(it) }).start(0)
    }

    fun start() {
        System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl())
    }

    /** Later test classes start the app without it. */
    fun stop() {
        System.clearProperty(AppConfig.API_URL_PROPERTY)
    }

    /** The last sign-in code [printed] holds for [email]. */
    fun code(email: String, printed: List<String> = this.printed) = printed.last { "code for $email" in it }.substringAfterLast(": ").trim()

    /** Signs in (registering a new user) through the app's own account repository. */
    suspend fun signIn(app: MilevikApplication, email: String, printed: List<String> = this.printed) {
        app.authRepository.signIn(email, true, true, true, true)
        app.authRepository.register(email, code(email, printed), true, true, true, true)
    }

    /**
     * [signIn] from the test's own thread, which is Android's main thread: the main looper keeps running meanwhile,
     * since the app's coroutines started on it (at the Application's start) may hold what the sign-in waits for.
     */
    fun signInNow(app: MilevikApplication, email: String) {
        var failure: Throwable? = null
        val call = kotlin.concurrent.thread { runCatching { kotlinx.coroutines.runBlocking { signIn(app, email) } }.onFailure { failure = it } }
        while (call.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            call.join(10)
        }
        failure?.let { throw it }
    }

    /** Runs the worker [type] once, as WorkManager would. */
    fun <W : CoroutineWorker> runWorker(context: Context, type: Class<W>): ListenableWorker.Result =
        kotlinx.coroutines.runBlocking { TestListenableWorkerBuilder.from(context, type).build().doWork() }

    /** Runs [block] with the server down, then starts it again on its port. */
    fun <T> whileDown(block: () -> T): T {
        val port = server.port()
        server.stop()
        try {
            return block()
        } finally {
            server.start(port)
        }
    }

    /** Replaces the app's WorkManager by the test one, whose work runs when the test says its constraints are met. */
    fun testWorkManager(context: Context) {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /** Meets the constraints of the work queued under [name] and waits until it has finished. */
    fun runUnique(context: Context, name: String): WorkInfo {
        val workManager = WorkManager.getInstance(context)
        val id = workManager.getWorkInfosForUniqueWork(name).get().single { !it.state.isFinished }.id
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(id).get()!!
            if (info.state.isFinished) return info
            Thread.sleep(50)
        }
        error("$name did not finish")
    }
}

/** Tests that start the app against AppServer's stand-in: it is named before the Application is created, and forgotten after the class. */
abstract class WithAppServer {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun startServer() = AppServer.start()
        @JvmStatic @org.junit.AfterClass fun stopServer() = AppServer.stop()
    }
}
