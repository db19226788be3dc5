package app.autostart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppTheme

/**
 * An expanded setup requirement (CameraStateObserver, the body of AutostartScreen's row): the guide's title and
 * numbered steps, the rows the user will see in the maker's list, and the button that opens the setting.
 */
@Composable
fun AutostartGuide(guideTitle: String, guideSteps: List<*>, previewRows: List<*>, buttonText: String, onConfirm: () -> Any?) {
    Column(Modifier.fillMaxWidth().padding(start = 34.dp, top = 6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (guideTitle.isNotEmpty()) Text(guideTitle, fontWeight = FontWeight.SemiBold)
        guideSteps.forEachIndexed { index, step -> Text("${index + 1}. $step", fontSize = 13.sp) }
        for (row in previewRows) Text("• $row", fontSize = 13.sp, color = Color(AppTheme.errorColor.toULong()))
        Button(onClick = { onConfirm() }) { Text(buttonText) }
    }
}
