/*
 * Draws one round of a guessing quiz: a header built from the attempt number and options.size, the
 * question prompt, one tappable box per answer string, the feedback text, and then either the
 * correct answer with a retry button or a next button. Tap handlers are action objects kept across
 * passes and rebuilt only when their inputs report a change. Each receives the shared state
 * holders, and what is drawn depends on their current values.
 */
package app.vision

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.camera3.CameraUtilsKt.packInt
import app.screens.ViewModelAction
import g2.RetryAction
import kotlinx.coroutines.CoroutineScope
import app.slider.k4_2
import app.ui.theme.accentColor
import app.ui.theme.infoColor
import app.ui.theme.primaryTextColor
import app.ui.theme.secondaryTextColor

class AnswerListContent(
    val options: List<GuessQuestion>,
    val question: GuessQuestion,
    val answers: List<String>,
    val onAnswer: () -> Unit,
    val showResult: MutableState<Boolean>,
    val feedbackText: MutableState<String>,
    val correctAnswer: MutableState<String>,
    val onNext: () -> Unit,
    val attemptCounter: MutableIntState,
    val selectedAnswer: MutableState<String?>,
    val scope: CoroutineScope
) : (c2.b0_2, b3.m0_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c2.b0_2, composer: b3.m0_2, changed: Int) {
        // The body is skipped, with only composer.S() run, when changed masked with 0x11 equals 16
        // and composer.B() returns true. For example, changed 0x10 gives 16 and goes on to that
        // check, while 0x11 gives 17 and always draws.
        if ((changed and 0x11) != 16 || !composer.B()) {
            // attempt is one past the counter, so a counter of 2 with four options passes 3 and 4
            // to k3.c_2.g along with the two label fragments.
            val attempt = attemptCounter.intValue + 1
            k4_2.b(
                k3.c_2.g(attempt, options.size, "Угадай · ", " из "), null,
                primaryTextColor, packInt(25), g5.k_2.f0, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                261034
            )

            // Вопрос
            k4_2.b(
                question.prompt, null, secondaryTextColor, packInt(17), null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null,
                composer, 24576, 0, 261098
            )

            // Every composer.X call here is matched by a later composer.p(false), this one by the
            // call after the loop; keep them paired when adding branches.
            composer.X(-1445023663)
            val empty = b3.m_2.a
            for (answer in answers) {
                val isSelected = selectedAnswer.value == answer
                val fillWidth = c2.o1_2.c(r3.m_2.a, 1.0f)
                val background = if (isSelected) y3.s_2.b(0.3f, infoColor) else y3.y_2.d(4279834908L)
                val cornerRadius = 18f
                val backgroundModifier = x1.n_2.g(fillWidth, background, i2.a(cornerRadius))
                // enabled stays true only while selectedAnswer is null, so after any pick every
                // option box is built with enabled false.
                val enabled = selectedAnswer.value == null
                composer.X(-1224400529)
                // Boolean or does not short-circuit, so all eight checks run on each pass whatever
                // the earlier ones return.
                val invalid = composer.h(question) or composer.f(answer) or composer.h(options) or
                    composer.f(onAnswer) or composer.f(selectedAnswer) or composer.f(feedbackText) or
                    composer.f(onNext) or composer.h(this.scope)
                var action = composer.M()
                // The stored click action is reused unless a check reports a change or the stored
                // value is still the empty marker. In either of those cases a new ViewModelAction
                // is built from the current values and stored with h0.
                if (invalid || action === empty) {
                    val clickAction = ViewModelAction(
                        question, answer, onNext, this.scope, options, onAnswer, b3.q1_2.of(attemptCounter),
                        b3.j1_2.of(selectedAnswer), b3.j1_2.of(feedbackText)
                    )
                    composer.h0(clickAction)
                    action = clickAction
                }
                val onClick = action as () -> Unit
                composer.p(false)
                val itemModifier = c2.c_2.r(x1.n_2.j(backgroundModifier, enabled, null, null, onClick, 14), cornerRadius)

                // Box node wrapping the option text
                val measurePolicy = c2.q_2.d(r3.b_2.X, false)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = r3.a_2.c(composer, itemModifier)
                val constructor = r4.f_2.b
                composer.a0()
                // composer.S chooses between k with the node constructor and k0. After either, the
                // measure policy, local map, key hash and materialized modifier go to b3.t_2.F,
                // each with its own r4.f_2 entry, and composer.p(true) after the option text ends
                // the block.
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.k0()
                }
                b3.t_2.F(composer, measurePolicy, r4.f_2.e)
                b3.t_2.F(composer, localMap, r4.f_2.d)
                b3.t_2.F(composer, keyHash, r4.f_2.f)
                b3.t_2.B(composer, r4.f_2.g)
                b3.t_2.F(composer, materialized, r4.f_2.c)
                val textColor = if (isSelected) y3.s_2.c else primaryTextColor
                val fontSize = packInt(17)
                val alignment = r3.b_2.d0
                k4_2.b(
                    answer, photo.ui.v_2.a.a(alignment), textColor, fontSize, null, 0L, n5.k_2(3), 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 261096
                )
                composer.p(true)
            }
            composer.p(false)
            renderOptionalText(feedbackText.value, composer, 0)
            if (showResult.value) {
                composer.X(-1844715563)
                k4_2.b(
                    s9.b_2.f("Правильный ответ: ", question.answer), null, accentColor, 0L, null, 0L, n5.k_2(3), 0L,
                    0, false, 0, 0, null, composer, 0, 0, 261114
                )
                composer.X(-1746271574)
                // The retry action is rebuilt only when options or onAnswer report a change, or
                // when nothing is stored yet.
                val invalid = composer.h(options) or composer.f(onAnswer)
                var retry = composer.M()
                if (invalid || retry === empty) {
                    retry = RetryAction(options, onAnswer, attemptCounter)
                    composer.h0(retry)
                }
                val onRetry = retry as () -> Unit
                composer.p(false)
                y2.l_2.h(onRetry, null, false, null, null, null, AnswerButtonContents.retryContent, composer, 805306368, 510)
                composer.p(false)
            } else {
                composer.X(-1844495959)
                composer.X(-1224400529)
                val invalid = composer.f(showResult) or composer.f(feedbackText) or composer.f(correctAnswer) or
                    composer.f(onNext)
                var next = composer.M()
                // NextAction gets onNext, the showResult, feedbackText and correctAnswer holders
                // and the constant 2. It is rebuilt when any of those four inputs report a change.
                if (invalid || next === empty) {
                    val nextAction = NextAction(onNext, showResult, feedbackText, correctAnswer, 2)
                    composer.h0(nextAction)
                    next = nextAction
                }
                val onNextClick = next as () -> Unit
                composer.p(false)
                y2.l_2.h(onNextClick, null, false, null, null, null, AnswerButtonContents.nextContent, composer, 805306368, 510)
                composer.p(false)
            }
        } else {
            composer.S()
        }
    }
}
