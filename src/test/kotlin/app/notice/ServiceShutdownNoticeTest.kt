package app.notice

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.node
import start.roots
import start.texts
import work.AppServer

// The shutdown the server announces, shown over the main screen.
@RunWith(ManifestRunner::class)
class ServiceShutdownNoticeTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Test
    fun announcedShutdownIsShownUntilClosed() {
        AppServer.server.announceShutdown("2027-03-01T00:00:00Z", "Сервис закроется 1 марта")
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
            settle(activity) { "Сервис закроется 1 марта" in texts(activity) }
            assertTrue("Сервис закроется 1 марта" in texts(activity))
            click(node(activity, "Понятно"))
            settle(activity) { "Сервис закроется 1 марта" !in texts(activity) }
            assertFalse("Сервис закроется 1 марта" in texts(activity))
        } finally {
            AppServer.server.announceShutdown(null, null)
        }
    }

    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun settle(activity: Activity, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            roots(activity).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppServer.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppServer.stop()
    }
}
