/*
 * Writes three Compose states from one argument: a transcript string in variant 0, and a p4.u_2
 * value in any other variant.
 */
package app.capture

import ac.e_2
import androidx.compose.runtime.MutableState
import o5.j
import p4.u_2
import p4.x_2
import x3.b_2
import x3.c_2

class StateSetter(
    private val outputTextState: MutableState<Any?>,
    private val playAnswerState: MutableState<Any?>,
    private val answerState: MutableState<Any?>,
    private val variant: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                // Transcripts longer than 120 characters are cut to their first 120, and both
                // flags are reset to false.
                val trimmedTranscript = (p1 as String).take(120)
                outputTextState.value = trimmedTranscript
                playAnswerState.value = false
                answerState.value = false
            }

            else -> {
                val state = p1 as u_2
                // Falls back to 0L when state.h() returns null.
                val duration = state.h()?.let { parent ->
                    e_2.R(parent.s())
                } ?: 0L
                outputTextState.value = j(duration)
                playAnswerState.value = x_2.e(state)
                // Reads playAnswerState right after it is written above, so these two lines must
                // stay in this order.
                answerState.value = b_2((playAnswerState.value as c_2).b())
            }
        }
    }
}
