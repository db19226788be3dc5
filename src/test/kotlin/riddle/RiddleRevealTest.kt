package riddle

import ah.DeckType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import start.*

// A ringing riddle step: the reveal button, labelled by the first commit's AnswerTextButtonLambda,
// shows the riddle's answer; the system riddles come round without repeats.
@RunWith(ManifestRunner::class)
class RiddleRevealTest {
    @get:Rule val ui = TestApp()

    @Before
    fun clear() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ui.app.clearAlarms()
    }

    @Test
    fun theRevealButtonShowsTheAnswer() {
        ui.ring(listOf(DeckType.RIDDLE))
        waitUntil("riddle shown") { shown("Загадка") }
        val riddle = Riddles.riddles.map { it as Riddle }.first { shown(it.question) }
        assertTrue(!shown(riddle.answer))
        press("Посмотреть правильный ответ")
        waitUntil("answer shown") { shown(riddle.answer) }
    }

    // "21 системная загадка · по циклу без повторов": an alarm of 21 riddle steps, each solved in turn, shows all
    // 21 riddles, each once.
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
