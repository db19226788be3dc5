package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.categoryTitle
import app.billing.getStageHint
import app.ui.theme.AppTheme
import editor.AlarmStepType

/** An open section's step types (VariantCard), each with its title and hint; a click hands the type to [onSelect]. */
@Composable
fun VariantOptions(variantData: VariantItem, onSelect: (AlarmStepType) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(start = 14.dp, end = 14.dp, bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        for (type in variantData.options) {
            Column(Modifier.fillMaxWidth().clickable { onSelect(type) }.padding(horizontal = 8.dp, vertical = 8.dp)) {
                Text(categoryTitle(type), color = Color(AppTheme.primaryColor.toULong()), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Text(getStageHint(type), color = Color(AppTheme.accentColor.toULong()), fontSize = 12.sp)
            }
        }
    }
}
