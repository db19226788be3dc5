package app.screens

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.*

// "+" on the Alarms tab without access (permissions not granted, no subscription) opens the route initial-setup/create.
@RunWith(ManifestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InitialSetupRouteTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Before
    fun clearAlarms() = app.clearAlarms()

    @Test
    fun plusWithoutAccessOpensTheCreationStepAndCreatesNothing() {
        val activity = ui.openNewAlarm("Разреши Milevik работать")
        assertTrue(texts(activity).toString(), "Разреши Milevik работать" in texts(activity))
        // Nothing is pending (the "+" starts a new draft): the creation is refused and no alarm is stored.
        click(activity, "Создать будильник")
        ui.settle { "Вернись в редактор и проверь сценарий перед созданием." in texts(activity) }
        assertTrue(texts(activity).toString(), "Вернись в редактор и проверь сценарий перед созданием." in texts(activity))
        assertTrue(app.stored().isEmpty())
    }
}
