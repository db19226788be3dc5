/*
 * Checks three task rules without any screen. The quiz bank's questions each carry four distinct
 * options including the answer. The clock validator accepts the time only in zero-padded form. The
 * runner loop ends the game once the obstacle reaches a grounded runner.
 */
package app.vision

import android.app.Application
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskRulesTest {
    @Test
    fun quizBankOffersTheAnswerAmongFourOptions() {
        val questions = QuizBank.questions as List<GuessQuestion>
        assertEquals(90, questions.size)
        for (q in questions) {
            // The prompt is the assertion message, so a faulty question is named in the failure
            // report.
            assertEquals(q.prompt, 4, q.options.toSet().size)
            assertTrue(q.prompt, q.answer in q.options)
        }
        // newQuestion takes the answer first and three wrong options after. The options are
        // compared as a set, so their order does not matter.
        val q = QuizBank.newQuestion("Сколько часов в сутках?", "24", "12", "36", "48")
        assertEquals(setOf("24", "12", "36", "48"), q.options.toSet())
        assertEquals("24", q.answer)
    }

    @Test
    fun clockTaskAcceptsOnlyTheZeroPaddedTime() {
        val results = mutableListOf<String>()
        val input = mutableStateOf(" 08:07 ")
        val error = mutableStateOf("")
        // The validator checks against 8:07: it reads input, calls the first lambda on success and
        // the second on failure, and writes error.
        val validator = TimeInputValidator(8, 7, { results += "valid" }, { results += "invalid" }, input, error)
        // " 08:07 " passes, so surrounding spaces do not count against the input.
        validator.invoke()
        // "8:07" lacks the leading zero and fails, which also fills the error text asserted below.
        input.value = "8:07"
        validator.invoke()
        assertEquals(listOf("valid", "invalid"), results)
        assertEquals("Время указано неверно. Сверься со стрелками и попробуй ещё раз.", error.value)
    }

    @Test
    fun runnerEndsTheGameWhenTheObstacleReachesTheRunner() = runBlocking {
        val events = mutableListOf<String>()
        val gameOver = mutableStateOf(false)
        val missCount = mutableIntStateOf(2)
        val bestScore = mutableIntStateOf(0)
        // The obstacle stands at the runner's height and the runner is on the ground: one tick hits.
        RunnerGameLoop(
            { events += "hit" }, { events += "miss" }, gameOver,
            mutableIntStateOf(0), mutableIntStateOf(0), mutableIntStateOf(0),
            mutableFloatStateOf(0f), mutableFloatStateOf(0f), mutableFloatStateOf(0.2f), mutableFloatStateOf(0f),
            missCount, bestScore,
        ).run(this)
        // Only the hit callback ran and gameOver became true. bestScore ends at 2, the same value
        // missCount started with.
        assertEquals(listOf("hit"), events)
        assertTrue(gameOver.value)
        assertEquals(2, bestScore.intValue)
    }
}
