/*
 * Creates input callbacks that store the new value in a state and then clear a linked error, or
 * reset a flag. Each variant differs only in how it trims the raw input before storing it.
 */
package app.screens

import androidx.compose.runtime.MutableState

internal fun validatedFieldUpdater(
    valueState: MutableState<String>,
    errorState: MutableState<String?>
): (String) -> Unit = { raw ->
    valueState.value = raw
    errorState.value = null
}

/**
 * For example, with maxLength 5 the input "abcdefg" is stored as "abcde".
 */
internal fun truncatingFieldUpdater(
    valueState: MutableState<String>,
    errorState: MutableState<String?>,
    maxLength: Int
): (String) -> Unit = { raw ->
    valueState.value = raw.take(maxLength)
    errorState.value = null
}

/**
 * Only digits and '-' are kept, and then the first 8 characters: "12a-34 567-9" becomes
 * "12-34567". isDigit also accepts non-ASCII digits.
 */
internal fun digitsFieldUpdater(
    valueState: MutableState<String>,
    errorState: MutableState<String?>
): (String) -> Unit = { raw ->
    valueState.value = raw.filter { it.isDigit() || it == '-' }.take(8)
    errorState.value = null
}

internal fun toggleFieldUpdater(
    valueState: MutableState<Boolean>,
    errorState: MutableState<String?>
): (Boolean) -> Unit = { checked ->
    valueState.value = checked
    errorState.value = null
}

/**
 * The text is capped at 120 characters, and the flag is set to false on every change.
 */
internal fun limitedTextUpdater(
    valueState: MutableState<String>,
    flagState: MutableState<Boolean>
): (String) -> Unit = { raw ->
    valueState.value = raw.take(120)
    flagState.value = false
}

/**
 * This is the reverse of the others: it clears the value and stores the incoming text as the
 * message.
 */
internal fun errorMessageUpdater(
    valueState: MutableState<String?>,
    messageState: MutableState<String?>
): (String) -> Unit = { message ->
    valueState.value = null
    messageState.value = message
}
