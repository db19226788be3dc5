package app.navigation

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.*
import work.AppServer
import work.WithAppServer

// The app open (StartupCoroutine kind 0, launched by MainViewModel's start) and its access check (UpdateCheckLambda): background work follows the session.
@RunWith(ManifestRunner::class)
class StartUpAccessTest : WithAppServer() {
    @get:Rule val ui = TestApp(account = true)
    private val app = ui.app

    @Test
    fun backgroundWorkIsAllowedOnlyWithASession() {
        val signedOut = ViewModelProvider(ui.start())[MainViewModel::class.java]
        ui.settle { signedOut.isBackgroundAllowed.value != null }
        assertEquals(false, signedOut.isBackgroundAllowed.value)

        AppServer.signInNow(app, "vera@mail.ru")
        val opens = AppServer.server.activityOpens.size
        val signedIn = ViewModelProvider(ui.start())[MainViewModel::class.java]
        ui.settle { signedIn.isBackgroundAllowed.value == true && AppServer.server.activityOpens.size > opens }
        assertEquals(true, signedIn.isBackgroundAllowed.value)
        assertEquals(true, signedIn.isAuthorized.value)
        // The session's start reported the app open to the server.
        assertEquals(opens + 1, AppServer.server.activityOpens.size)
        // Each start tracked the app open (StartupCoroutine kind 0): the first as app_first_open, the next as app_opened.
        val events = {
            kotlinx.coroutines.runBlocking { app.analyticsRepository.pending() }.map { it.eventName } +
                synchronized(AppServer.server) { AppServer.server.receivedEvents.map { it["event_name"].toString().trim('"') } }
        }
        ui.settle { "app_opened" in events() }
        assertEquals(listOf(1, 1), listOf("app_first_open", "app_opened").map { name -> events().count { it == name } })
    }
}
