package riddle

import ah.DeckType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import start.*

// The system riddles come round without repeats ("21 системная загадка · по циклу без повторов"): an alarm of 21
// riddle steps, each solved in turn, shows all 21 riddles, each once.
@RunWith(ManifestRunner::class)
class RiddleRoundTest {
    @get:Rule val ui = TestApp()

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ui.app.clearAlarms()
    }

    @Test
    fun theSystemRiddlesRingEachOnceInARound() {
        ui.ring(List(21) { DeckType.RIDDLE })
        val all = Riddles.riddles.map { it as Riddle }
        val seen = mutableListOf<String>()
        repeat(21) {
            waitUntil("riddle ${seen.size + 1}") { all.any { it.id !in seen && shown(it.question) } }
            val riddle = all.first { it.id !in seen && shown(it.question) }
            seen += riddle.id
            type(riddle.acceptedAnswers.first()); press("Ответить")
        }
        waitUntil("all steps done") { shown("Все этапы пройдены") }
        assertEquals(all.map { it.id }.toSet(), seen.toSet())
    }
}
