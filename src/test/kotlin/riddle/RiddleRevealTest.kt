package riddle

import ah.DeckType
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlarmManager
import start.*

// A ringing riddle step: the reveal button, labelled by the first commit's AnswerTextButtonLambda,
// shows the riddle's answer.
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
}
