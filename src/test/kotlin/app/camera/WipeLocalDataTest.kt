/*
 * Starts the app with one saved alarm and two files, one matching the voice recording name and one
 * not. It then calls the main view model's wipe directly and waits for the list to empty. The test
 * checks that the stored alarms and the voice file are gone. It also checks that the file not
 * matching the recording name is kept, so the wipe removes only recordings and not everything in
 * the files folder.
 */
package app.camera

import androidx.lifecycle.ViewModelProvider
import app.navigation.MainViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import start.*

// Wiping the local data (SuspendTaskCoroutine kind 3) while the alarm list is shown.
@RunWith(ManifestRunner::class)
class WipeLocalDataTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() = app.clearAlarms()

    @Test
    fun wipingEmptiesTheAlarmsAndTheRecordings() {
        app.save(scenario())
        // The "voice_" name with ".m4a" is expected to be deleted.
        val voice = File(app.filesDir, "voice_1.m4a").apply { writeText("x") }
        // This file must survive the wipe.
        val kept = File(app.filesDir, "settings_backup").apply { writeText("x") }
        val activity = ui.start()
        ui.settle { "Подъём" in texts(activity) }
        assertTrue("Подъём" in texts(activity))

        // Uses the activity's own view model, so the wipe changes the same state the visible list
        // is drawn from.
        runBlocking { ViewModelProvider(activity)[MainViewModel::class.java].wipeLocalData() }
        ui.settle { "Подъём" !in texts(activity) }
        assertFalse("Подъём" in texts(activity))
        assertTrue(app.stored().isEmpty())
        assertFalse(voice.exists())
        assertTrue(kept.exists())
    }
}
