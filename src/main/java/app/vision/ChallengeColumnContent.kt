/*
 * Draws a challenge inside a Compose column: title, subtitle, an answer field, an optional reveal
 * of the expected answer, a checking card and an optional skip button. The mutable states passed
 * in are shared with the actions built here, so answer text, input, feedback and skip flags change
 * through those actions.
 */
package app.vision

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.camera3.LabeledTextField
import app.screens.ValidatedFieldUpdater
import app.ui.theme.AppTheme

class ChallengeColumnContent(
    val title: String,
    val subtitle: String,
    val placeholder: String,
    val expectedAnswer: String,
    val onSubmit: () -> Unit,
    val onAnswerChanged: () -> Unit,
    val showSkipButton: Boolean,
    val answerState: MutableState<String>,
    val inputState: MutableState<String>,
    val feedbackState: MutableState<Boolean>,
    val skipState: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Text(
            title,
            color = Color(AppTheme.warningColor.toULong()),
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(subtitle, color = Color(AppTheme.errorColor.toULong()), textAlign = TextAlign.Center)

        val answer = answerState.value
        // remember keeps one updater across recompositions, bound to answerState and inputState.
        LabeledTextField(
            answer,
            remember { ValidatedFieldUpdater(answerState, inputState) },
            placeholder
        )

        // The expected answer shows only while feedbackState is true.
        val feedback = feedbackState.value
        if (feedback) {
            Text(
                "Правильный ответ: $expectedAnswer",
                color = Color(AppTheme.accentColor.toULong()),
                textAlign = TextAlign.Center
            )
        }
        val current = inputState.value

        // The check action is rebuilt only when expectedAnswer or either callback changes, and its
        // invoke becomes the card's handler.
        renderCard(
            current,
            remember(expectedAnswer, onSubmit, onAnswerChanged) {
                CheckAnswerAction(expectedAnswer, zd.a_2 { onSubmit() }, zd.a_2 { onAnswerChanged() }, b3.j1_2.of(answerState), b3.j1_2.of(inputState), 1)
            }::invoke
        )
        renderOptionalText(inputState.value)

        val showSkip = showSkipButton
        if (showSkip) {
            // Keyed only on onAnswerChanged, since the states it receives are this instance's
            // fixed fields.
            Button(
                onClick = remember(onAnswerChanged) {
                    CameraStartAction(zd.a_2 { onAnswerChanged() }, b3.j1_2.of(feedbackState), b3.j1_2.of(inputState), b3.j1_2.of(skipState), 1)
                }::invoke
            ) {
                Text("Отключить камеру")
            }
        }
    }
}
