@file:JvmName("BundleUtils")
package app.bundle

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The composable TaggedBinding kind 2 restarts, which no first-commit file holds and no first-commit code calls;
 * written from that call: [value] in a field that reports each change ([onValueChange]), confirmed ([onConfirm]) or
 * dismissed ([onDismiss]) with the system's OK and Cancel, as the first commit's ConfirmDialog labels its buttons.
 */
@Composable
fun render(value: String, onValueChange: (Any?) -> Any?, onConfirm: () -> Any?, onDismiss: () -> Any?) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = { TextButton(onClick = { onConfirm() }) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(android.R.string.cancel)) } },
        text = { OutlinedTextField(value, { onValueChange(it) }, singleLine = true) },
    )
}
