/*
 * Drives the math step's answer check directly and checks the problem generator at each level. The
 * first test builds one check for a fixed problem whose answer is 68. It types four inputs into
 * the shared input state and calls the check after each one, logging which callback fired. Because
 * the wrong callback reads the message state when it logs, its entry shows the message was already
 * written. The second test recomputes each generated answer from the digits in its prompt.
 */
package app.alarmui

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.cards.CardType
import app.vision.MathProblem
import app.vision.mathProblem
import app.news.DispatchAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.random.Random

// The math task's answer check: only the problem's number passes; other numbers and text that is
// no number are wrong, and the message is set before the wrong-answer callback runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MathCheckTest {
    @Test
    fun onlyTheProblemsNumberPassesAndAWrongAnswerSetsTheMessageFirst() {
        val events = mutableListOf<String>()
        val input = mutableStateOf("")
        val message = mutableStateOf("")
        val check = DispatchAction(MathProblem("7 × 8 + 12", 68), b3.j1_2.of(input as MutableState<Any?>), { events += "right" }, { events += "wrong:" + message.value }, b3.j1_2.of(message as MutableState<Any?>), 5)
        // 67, the Cyrillic words and the empty string must each reach the wrong callback; only 68
        // reaches the right one.
        for (typed in listOf("67", "шестьдесят восемь", "", "68")) {
            input.value = typed
            check()
        }
        val wrong = "wrong:Ответ неверный. Проверь вычисление и попробуй ещё раз."
        assertEquals(listOf(wrong, wrong, wrong, "right"), events)
    }

    @Test
    fun eachLevelsProblemCarriesItsOwnAnswer() {
        val random = Random(7)
        for (level in CardType.entries) repeat(20) {
            val p = mathProblem(level, random)
            // An easy prompt has two numbers, so a 0 is appended for the three-way destructuring;
            // c is then unused.
            val (a, b, c) = Regex("\\d+").findAll(p.prompt).map { it.value.toInt() }.toList().let { it + 0 }
            val expected = when (level) {
                CardType.EASY -> a + b
                CardType.MEDIUM -> a * b + c
                CardType.HARD -> a * b - c
            }
            assertEquals(p.prompt, expected, p.answer)
        }
    }
}
