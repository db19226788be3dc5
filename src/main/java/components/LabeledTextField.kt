package components

import androidx.compose.runtime.Composable

/** The renamed files' name for the task answer field (app.camera3.LabeledTextField). */
@Composable
fun LabeledTextField(value: String, onValueChange: (String) -> Unit, label: String) {
    app.camera3.LabeledTextField(value, onValueChange, label)
}
