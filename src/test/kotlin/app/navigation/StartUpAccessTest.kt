package app.navigation

import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.*
import work.AppServer
import work.WithAppServer

// The start-up access check (UpdateCheckLambda, launched by MainViewModel's start): background work follows the session.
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
    }
}
