package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.components.CardSurface

/** A dialog on the editor's dark card (SelectableTile's frame, AppUtilsKt): its content in a column. */
@Composable
fun BaseDialog(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        CardSurface(Modifier.padding(8.dp)) { content() }
    }
}
