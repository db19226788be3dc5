package app.screens

import androidx.compose.runtime.MutableState

/**
 * The change handler of a task's answer field: the typed text goes into [input] and the message
 * of the last check in [message] is cleared, so an error shows only until the answer is edited.
 * [kind] is the caller's tag (3 the clock, 4 the math answer); both do the same.
 */
class ValidatedFieldUpdater(
    private val input: MutableState<*>,
    private val message: MutableState<*>,
    val kind: Int,
) : (String) -> Unit {
    constructor(input: MutableState<*>, message: MutableState<*>) : this(input, message, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (input as MutableState<Any?>).value = text
        (message as MutableState<Any?>).value = ""
    }
}
