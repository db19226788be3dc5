package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.ColumnScope

// Written from their callers in app/billing/AppUtilsSteps*.kt (AlarmStepRow, StepPickerDialog, StepEditorDialog).

/** The window the step dialogs open in: a dialog with the given [properties]; [content] fills it. */
@Composable
fun StepDialog(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable BoxScope.() -> Unit) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        Box(content = content)
    }
}

/** The card a step row is drawn on: dark, rounded 20 dp, as the editor's other cards. */
@Composable
fun CardSurface(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF171719), contentColor = Color.White),
        content = content,
    )
}
