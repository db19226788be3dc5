/*
 * Compares typed text with a fixed hour and minute, then calls onValid, or sets an error message
 * and calls onInvalid.
 */
package app.vision

import androidx.compose.runtime.MutableState

class TimeInputValidator(
    private val hour: Int,
    private val minute: Int,
    private val onValid: () -> Unit,
    private val onInvalid: () -> Unit,
    private val input: MutableState<String>,
    private val errorMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        val expected = "%02d:%02d".format(hour, minute)  // формируем как 08:07
        // Zero padding is required: an input of " 8:07" trims to "8:07" and fails.
        if (input.value.trim() == expected) {           // trim от случайных пробелов
            onValid()
        } else {
            errorMessage.value =
                "Время указано неверно. Сверься со стрелками и попробуй ещё раз."
            onInvalid()
        }
    }
}
