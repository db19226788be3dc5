/*
 * Checks the answer actions used on alarm tasks, each built around Compose state holders that the
 * action reads and writes. The card sequence test builds a new action per tap over the same shared
 * state, so order, rejection and completion live in that state. The meme test shows a wrong phrase
 * revealing the controls and a right one moving to the answer stage. The last test checks a typed
 * phrase against the expected one, loosely enough that case, spacing and punctuation do not
 * matter.
 */
package app.capture

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import app.vision.CheckAnswerAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnswerCheckActionTest {
    /**
     * Every holder is typed `Any?`, matching what the actions accept.
     */
    private fun state(value: Any?): MutableState<Any?> = mutableStateOf(value)

    @Test
    fun cardSequenceKeepsOrderRejectsTheWrongCardAndCompletes() = runBlocking {
        val cards = listOf("7", "12", "30")
        val picked = mutableStateListOf<String>()
        val userAnswer = state(null)
        val feedback = state(null)
        val events = mutableListOf<String>()
        // Each tap builds a fresh action, and the picked cards, answer and feedback carry over
        // through the shared states.
        fun tap(card: String) =
            AnswerCheckAction(card, cards, picked, { events += "done" }, { events += "wrong" }, this, userAnswer, feedback).invoke()

        tap("7")
        // "12" must come after "7", so "30" is rejected. Picked cards stay, and the feedback names
        // the card now needed.
        tap("30")
        assertEquals(listOf("7"), picked.toList())
        assertEquals("Сейчас нужна карточка «12». Уже найденные карточки сохранены.", feedback.value)
        assertEquals(listOf("wrong"), events)
        // Taps are ignored until the pending rejection clears.
        tap("12")
        assertEquals(listOf("7"), picked.toList())
        // After 50 ms the rejection has cleared and the answer state is null again, so taps count
        // once more.
        delay(50)
        assertNull(userAnswer.value)
        tap("12")
        // Tapping a card already picked drops it and the ones after it.
        tap("12")
        assertEquals(listOf("7"), picked.toList())
        tap("12")
        // All three cards in order complete the sequence, and the "done" callback runs once.
        tap("30")
        assertEquals(cards, picked.toList())
        assertEquals(listOf("wrong", "done"), events)
    }

    @Test
    fun memePhrasePlaysTheAnswerWhenRightAndShowsControlsWhenWrong() {
        val clip = (MemeCatalog.questions as List<MemeClip>).single { it.id == "fiasko" }
        var cleared = 0
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) { cleared++ }
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        // "это провал" is not the expected phrase, so the controls appear and the stage stays at
        // PROMPT.
        val typed = state("это провал")
        val feedback = state(true)
        val controls = state(false)
        val stage = state(CaptureStage.PROMPT)
        var verified = 0
        val check = AnswerCheckAction(clip, focus, null, { verified++ }, typed, feedback, controls, stage)

        check.invoke()
        assertEquals(true, controls.value)
        assertEquals(CaptureStage.PROMPT, stage.value)

        // Differs from the expected phrase only in case and punctuation, and still counts as
        // right.
        typed.value = "Это фиаско, братан!"
        check.invoke()
        assertEquals(CaptureStage.ANSWER, stage.value)
        assertEquals(false, feedback.value)
        assertEquals(false, controls.value)
        assertEquals(1, cleared)
        // Focus is cleared once, but the `{ verified++ }` callback is not run by this check.
        assertEquals(0, verified)
    }

    @Test
    fun phraseRecallChecksTheTypedPhrase() {
        // The input has a double space and a trailing "!" yet matches "Я уже проснулся", so
        // spacing, case and punctuation are ignored.
        val input = b3.j1_2.of(mutableStateOf<Any?>("я уже  проснулся!"))
        val message = b3.j1_2.of(mutableStateOf<Any?>(""))
        val events = mutableListOf<String>()
        fun action(events: MutableList<String>, name: String) = object : zd.a_2 {
            override fun invoke(): Any? { events += name; return Unit }
        }
        val check = CheckAnswerAction("Я уже проснулся", action(events, "match"), action(events, "mismatch"), input as b3.j1_2<*>, message as b3.j1_2<*>, 0)
        check.invoke()
        // With a word missing, the phrase does not match. The mismatch callback runs and the
        // message is set.
        input.value = "я проснулся"
        check.invoke()
        assertEquals(listOf("match", "mismatch"), events)
        assertEquals("Последовательность не совпала. Попробуй вспомнить ещё раз.", message.value)
    }
}
