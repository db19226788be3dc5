package fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

// The time card's fields (TimeCardContent kind 1), written from that caller.

@Suppress("UNCHECKED_CAST")
private val timeInputField: @Composable (Array<Any?>) -> Unit = { a ->
    OutlinedTextField(
        a[0] as String, a[1] as (String) -> Unit, a[3] as Modifier, label = { Text(a[2] as String) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}

object TimeFields {
    /** A one-line number field labelled [label] ("Часы", "Минуты") whose edits go to [onValueChange]. */
    @JvmStatic
    fun TimeInputField(value: String, onValueChange: (String) -> Unit, label: String, modifier: r3.p_2, composer: b3.m0_2, changed: Int) {
        (timeInputField as ComposableLambda).invoke(arrayOf(value, onValueChange, label, r3.p_2.real(modifier)), b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }
}
