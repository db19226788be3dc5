/*
 * Shows a challenge step's parameters in an AlertDialog titled with categoryTitle(type).
 * ChallengeSettingsDialog only lists the settings' values; ChallengeOptionsDialog hands its values
 * to CustomChallengeDialog and wraps the saved map back into ChallengeOptions;
 * CustomChallengeDialog edits a copy of the parameters and returns it on save.
 */
package app.dialogs

import ah.DeckType
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import app.billing.categoryTitle
import app.challenge.ChallengeOptions
import app.challenge.ChallengeSettings

// The editor's step dialogs (HomeScreen's ChallengeEditor, OptionsEditor and CustomEditor), written from their calls:
// each parameter of the step as a field, saved or dismissed.

@Composable
fun ChallengeSettingsDialog(type: DeckType, settings: ChallengeSettings?, onDismiss: () -> Unit, onSave: () -> Unit, onSaveDeck: () -> Unit) {
    // A null settings shows an empty column; neither button passes data, and the dismiss button
    // calls onSaveDeck, not onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(categoryTitle(type)) },
        text = { Column { settings?.values?.forEach { (key, value) -> Text("$key: $value") } } },
        confirmButton = { TextButton(onSave) { Text("Сохранить") } },
        dismissButton = { TextButton(onSaveDeck) { Text("Сохранить как колоду") } },
    )
}

@Composable
fun ChallengeOptionsDialog(type: DeckType, options: ChallengeOptions, onDismiss: () -> Unit, onSave: (ChallengeOptions) -> Unit) {
    CustomChallengeDialog(type, options.values, onDismiss) { onSave(ChallengeOptions(it)) }
}

@Composable
fun CustomChallengeDialog(type: DeckType, params: Map<String, String>, onDismiss: () -> Unit, onSave: (Map<String, String>) -> Unit) {
    // Keyed on params, so a different params map discards unsaved edits, while recomposition keeps
    // them.
    val values = remember(params) { mutableStateMapOf<String, String>().apply { putAll(params) } }
    // Only keys of params get a field; save passes a snapshot copy made by toMap.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(categoryTitle(type)) },
        text = { Column { for (key in params.keys) OutlinedTextField(values[key].orEmpty(), { values[key] = it }, label = { Text(key) }) } },
        confirmButton = { TextButton({ onSave(values.toMap()) }) { Text("Сохранить") } },
        dismissButton = { TextButton(onDismiss) { Text("Отмена") } },
    )
}
