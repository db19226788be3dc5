/*
 * Announces a shutdown on the test server, starts the app, and checks that the notice appears and
 * disappears after "Понятно" is clicked.
 */
package app.notice

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.*
import work.AppServer
import work.WithAppServer

// The shutdown the server announces, shown over the main screen.
@RunWith(ManifestRunner::class)
class ServiceShutdownNoticeTest : WithAppServer() {
    @get:Rule val ui = TestApp()

    @Test
    fun announcedShutdownIsShownUntilClosed() {
        AppServer.server.announceShutdown("2027-03-01T00:00:00Z", "Сервис закроется 1 марта")
        try {
            val activity = ui.start()
            ui.settle { "Сервис закроется 1 марта" in texts(activity) }
            assertTrue("Сервис закроется 1 марта" in texts(activity))
            click(activity, "Понятно")
            ui.settle { "Сервис закроется 1 марта" !in texts(activity) }
            assertFalse("Сервис закроется 1 марта" in texts(activity))
        } finally {
            // The announcement is reset in finally because the server is shared; a failed
            // assertion would otherwise leave the notice for the next test.
            AppServer.server.announceShutdown(null, null)
        }
    }
}
