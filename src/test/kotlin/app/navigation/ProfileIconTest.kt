package app.navigation

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.*

// The profile icon in the Alarms header (AlarmListContent) opens the profile tab.
@RunWith(ManifestRunner::class)
class ProfileIconTest {
    @get:Rule val ui = TestApp()

    private fun frames() = repeat(20) { ui.frame(); Thread.sleep(10) }

    @Test
    fun profileIconOpensTheProfileTab() {
        val activity = ui.start()
        frames()
        assertEquals(listOf("Будильники"), selectedTabs(activity))

        click(nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Профиль") })
        frames()
        // The signed-out profile tab: its sign-in entry, and no longer the alarm list's header.
        assertTrue("Войти по e-mail" in texts(activity))
    }
}
