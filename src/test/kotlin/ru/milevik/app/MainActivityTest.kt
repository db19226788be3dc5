/*
 * Starts MainActivity as the launcher does, without making it visible. It checks that the first
 * tab is selected and that a click switches tabs, then that onStart enqueued each of three one-off
 * unique works exactly once.
 */
package ru.milevik.app

import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import start.*

// MainActivity as the launcher starts it: the main screen with its bottom tabs.
@RunWith(ManifestRunner::class)
class MainActivityTest {
    @get:Rule val ui = TestApp()

    @Test
    fun launcherOpensMainScreenWithTabsThatSwitch() {
        val activity = ui.start(visible = false)
        // Idling runs the first composition and onStart's work before selectedTabs reads the tree.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Будильники"), selectedTabs(activity))
        click(tab(activity, "Статистика"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Статистика"), selectedTabs(activity))

        // onStart queued the foreground syncs.
        val workManager = WorkManager.getInstance(ui.app)
        for (name in listOf("milevik-mailings-immediate", "milevik-analytics-flush-immediate", "milevik-subscription-sync-immediate")) {
            // The work name is the assertion's message, so a failure names the missing work.
            assertEquals(name, 1, workManager.getWorkInfosForUniqueWork(name).get().size)
        }
    }
}
