package checks

import androidx.compose.runtime.MutableState
import app.vision.MathProblem

/**
 * The math task's check (DispatchAction kind 5, app/news, left out of the build): the typed
 * number must equal the problem's answer; text that is no number counts as wrong. A wrong answer
 * sets the message first, then runs [onWrong].
 */
class SubmitAction(
    private val problem: MathProblem,
    private val input: MutableState<*>,
    private val onCorrect: () -> Unit,
    private val onWrong: () -> Unit,
    private val message: MutableState<*>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val answer = (input.value as String).trim().toIntOrNull()
        if (answer == null || answer != problem.answer) {
            (message as MutableState<Any?>).value = "Ответ неверный. Проверь вычисление и попробуй ещё раз."
            onWrong()
        } else {
            onCorrect()
        }
    }
}
