package app.camera3

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

// The answer field of the wake sequence's tasks (clock, math, phrase): an outlined one-line field
// with its label.

@Composable
fun LabeledTextField(value: String, onValueChange: (String) -> Any?, label: String, singleLine: Boolean = true) {
    OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        label = { Text(label) },
        singleLine = singleLine,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Suppress("UNCHECKED_CAST")
private val labeledTextFieldBlock: @Composable (Array<Any?>) -> Unit =
    { a ->
        val modifier = a[3] as Modifier?
        if (modifier == null) LabeledTextField(a[0] as String, a[1] as (String) -> Unit, a[2] as String)
        else OutlinedTextField(a[0] as String, a[1] as (String) -> Unit, modifier, label = { Text(a[2] as String) }, singleLine = true)
    }

/**
 * The form the decompiled callers use (ClockChallengeContent, QuestionEditorLambda, and GameScreenContent as
 * DeckTextField): value, change handler, label and modifier; the modifier is used where the mask (bit 8) says it
 * is given (GameScreenContent's mask 112), the three parameters after it come defaulted in every call, so the field
 * keeps its own.
 */
@Suppress("UNUSED_PARAMETER")
fun LabeledTextField(
    value: String, onValueChange: (String) -> Unit, label: String, modifier: r3.p_2?, flag: Boolean, a: Int, b: Int,
    composer: b3.m0_2, changed: Int, defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    (labeledTextFieldBlock as ComposableLambda).invoke(
        arrayOf(value, onValueChange, label, if (defaults and 8 == 0 && modifier != null) r3.p_2.real(modifier) else null), b3.m0_2.real(composer), 0,
    )
}
