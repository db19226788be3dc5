/*
 * Opens the alarm list with one switched-off alarm on a phone reported as Xiaomi, and switches the
 * alarm on to bring up the setup checklist. The test checks that the checklist shows its note
 * about full-screen alarms and the autostart question. It then checks that "Назад" closes the
 * checklist and returns to the alarm list.
 */
package app.autostart

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import start.ManifestRunner
import start.TestApp
import start.clearAlarms
import start.click
import start.save
import start.scenario
import start.switchOf
import start.texts

// The setup checklist draws the first commit's pieces: the note on full-screen alarms, the autostart question and the back button.
@RunWith(ManifestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChecklistPiecesTest {
    /**
     * The rule supplies the application and the activity helpers used below.
     */
    @get:Rule val ui = TestApp()

    @Before
    fun clearAlarms() = ui.app.clearAlarms()

    @Test
    fun theChecklistShowsTheFirstCommitNotesAndGoesBack() {
        // The manufacturer is set before the screen opens, so the checklist includes the autostart
        // item for this maker.
        ShadowBuild.setManufacturer("Xiaomi")
        ui.app.save(scenario())
        val activity = ui.open()
        ui.settle { "Подъём" in texts(activity) }
        // Switching the alarm on is what opens the checklist here, as the settle condition on the
        // next step expects.
        click(switchOf(activity, "Подъём"))
        ui.settle { "Надёжность будильника" in texts(activity) }

        val shown = texts(activity)
        assertTrue(shown.toString(), "Разрешение «поверх других приложений» не нужно: Milevik использует системный полноэкранный сигнал только в момент будильника." in shown)
        assertTrue(shown.toString(), "Проверь автозапуск Milevik" in shown)

        click(activity, "Назад")
        // Waits until the checklist title is gone before asserting that the alarm list is back.
        ui.settle { "Надёжность будильника" !in texts(activity) }
        assertFalse("Надёжность будильника" in texts(activity))
        assertTrue("Подъём" in texts(activity))
    }
}
