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
    { a -> LabeledTextField(a[0] as String, a[1] as (String) -> Unit, a[2] as String) }

/**
 * The form the decompiled callers use (ClockChallengeContent): value, change handler and label;
 * the four following parameters come defaulted in every call (mask 120), so the field keeps its own.
 */
@Suppress("UNUSED_PARAMETER")
fun LabeledTextField(
    value: String, onValueChange: (String) -> Unit, label: String, modifier: r3.p_2?, flag: Boolean, a: Int, b: Int,
    composer: b3.m0_2, changed: Int, defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    (labeledTextFieldBlock as ComposableLambda).invoke(
        arrayOf(value, onValueChange, label), b3.m0_2.real(composer), 0,
    )
}
