package app.alarm.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * Each instance renders one fixed slot picked by kind. Kinds 0 and 2 render the same text, and any
 * kind above 3 falls to the else branch, which is what ActiveScenariosHeader relies on.
 */
internal class ScenarioActionSlots(
    private val kind: Int
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> Text("Удалить", color = Color(AppTheme.infoColor.toULong()))

            1 -> Spacer(modifier = Modifier.height(120.dp))

            2 -> Text("Удалить", color = Color(AppTheme.infoColor.toULong()))

            3 -> Text("Отмена")

            else -> Text("Активные сценарии", color = Color(AppTheme.errorColor.toULong()))
        }
    }

    companion object {
        val DeleteAction = ScenarioActionSlots(0)

        val SpacerItem = ScenarioActionSlots(1)

        val DeleteTextAction = ScenarioActionSlots(2)

        val CancelAction = ScenarioActionSlots(3)

        val ActiveScenariosHeader = ScenarioActionSlots(4)
    }
}
