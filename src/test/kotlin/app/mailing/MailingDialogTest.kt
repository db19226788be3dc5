package app.mailing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import ru.milevik.app.notifications.MailingSyncWorker
import start.ManifestRunner
import start.node
import start.roots
import start.texts
import work.AppServer

// A mailing the server sends, opened from its notification as the in-app dialog.
@RunWith(ManifestRunner::class)
class MailingDialogTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication
    private var opened: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    // An activity left alive keeps its view model's work going into later test classes.
    @org.junit.After
    fun closeActivity() {
        opened?.pause()?.stop()?.destroy()
    }

    @Test
    fun openedMailingShowsItsButtonWhichOpensTheLinkAndSavesTheDelivery() {
        AppServer.signInNow(app, "vera@mail.ru")
        val id = AppServer.server.sendMailing("spring", "Весна", "Скидка на год", "vera@mail.ru", "Подробнее", "url", "https://nova.example/spring")

        // The notification's tap starts MainActivity with the delivery id.
        val tap = Intent(app, MainActivity::class.java).putExtra(MailingSyncWorker.EXTRA_DELIVERY_ID, id)
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().visible().also { opened = it }.get()
        settle(activity) { "Подробнее" in texts(activity) }
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Весна", "Скидка на год", "Подробнее", "Позже")))
        settle(activity) { "opened" in AppServer.server.mailingEvents(id) }
        assertTrue("opened" in AppServer.server.mailingEvents(id))

        click(node(activity, "Подробнее"))
        settle(activity) { "converted" in AppServer.server.mailingEvents(id) }
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse("https://nova.example/spring"), view.data)
        assertTrue("converted" in AppServer.server.mailingEvents(id))
        assertFalse("Скидка на год" in texts(activity))
    }

    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Runs frames until [done], for at most 15 s (the marks go to the server stand-in over HTTP). */
    private fun settle(activity: Activity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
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
