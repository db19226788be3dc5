/*
 * Renders one riddle-form element chosen by index, all backed by one shared state holder. Indices
 * 0, 1 and anything outside 0 to 4 show a caption that switches on a Boolean state. Indices 2 and
 * 3 show multi-line labelled text fields that read a String state and write back through a
 * StateSetter. Index 4 shows clickable text whose ToggleStateAction acts on the same state. The
 * caller must pair each index with a state whose value has the type that branch casts to.
 */
package riddle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.alarm.store.MutableState
import app.camera3.ClickableText
import app.camera3.LabeledTextField
import app.slider.TextComposables as ButtonComposables
import app.text.IntId
import app.ui.StateSetter
import app.ui.screens.ToggleStateAction
import app.ui.theme.AppTheme

class RiddleFormLambda(
    val index: Int,
    val state: MutableState<Any?>,
) {
    @Composable
    operator fun invoke() {
        // A negative index, or one above 4, falls to the else branch and is treated as a Boolean
        // caption.
        when (index) {
            0 -> {
                // state.value must hold a Boolean here; a null or a value of any other type makes
                // the cast throw during composition. true selects the wrong-answer caption, false
                // the answer prompt.
                ButtonComposables.Text(
                    text = if (state.value as Boolean) "Ответ неверный" else "Ответить",
                    fontWeight = IntId.emphasis,
                )
            }

            1 -> {
                ButtonComposables.Text(
                    text = if (state.value as Boolean) "Отправляем…" else "Отправить код повторно",
                )
            }

            2 -> {
                val value = state.value as String
                // remember keeps one StateSetter for this call site across recompositions, so the
                // text field receives the same callback object each time instead of a new one per
                // frame.
                val onValueChange = remember { StateSetter(14, state) }
                LabeledTextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = "Название",
                    singleLine = false,
                )
            }

            3 -> {
                val value = state.value as String
                val onValueChange = remember { StateSetter(15, state) }
                LabeledTextField(
                    value = value,
                    onValueChange = onValueChange,
                    label = "Описание",
                    singleLine = false,
                )
            }

            4 -> {
                // This branch never reads state.value, so the state need not hold a Boolean here;
                // remember keeps the same ToggleStateAction across recompositions.
                val onClick = remember { ToggleStateAction(0, state) }
                ClickableText(
                    text = "Добавить этап",
                    onClick = onClick,
                )
            }

            else -> {
                ButtonComposables.Text(
                    text = if (state.value as Boolean) "Скрыть встроенные вопросы" else "Показать все встроенные вопросы",
                    color = AppTheme.accentColor,
                )
            }
        }
    }
}
