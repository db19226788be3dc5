/*
 * Draws the header above the scenario list in one of two layouts, chosen by selectionMode.
 * Normally it shows a select icon wired to the caller's onClick and the "My alarms" title. In
 * selection mode it shows a toolbar with the live selected count and two icon buttons, plus a row
 * with a select-all toggle and a filter label button. Those actions are built from PanelAction,
 * selectAll and ScenarioSelectionSlots over the shared selectedState and filterState.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ah.AlarmScenario
import app.ui.theme.AppTheme

internal class ScenarioPanelContent(
    private val selectionMode: Boolean,
    private val onClick: () -> Unit,
    private val selectedState: MutableState<Set<Long>>,
    private val filterState: MutableState<Boolean>,
    private val items: List<AlarmScenario>
) {
    @Composable
    fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // selectionMode is fixed for each instance, so switching layouts takes a new instance
            // built with the other flag.
            if (selectionMode) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = PanelAction(1, selectedState), content = ComposableGroup.selectionCloseIcon)
                        // Reading selectedState.value here subscribes this composable to the
                        // selection, so the "Selected: N" count recomposes as ids are added or
                        // removed. weight(1f) lets the title take the free width, which pushes the
                        // filter icon to the end of the row.
                        Text(
                            "Выбрано: " + selectedState.value.size,
                            modifier = Modifier.weight(1f),
                            color = Color(AppTheme.primaryColor.toULong()),
                            fontSize = 23.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1
                        )
                        IconButton(onClick = PanelAction(2, filterState), content = ComposableGroup.filterIcon)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The label comes from ScenarioSelectionSlots kind 0, which compares the
                        // set size with the item count. With 4 items and 4 selected it shows
                        // "Deselect all", and with 3 selected "Select all". With no items and an
                        // empty set, 0 equals 0, so it also shows "Deselect all".
                        TextButton(
                            onClick = selectAll(items, selectedState), // ActionRunner kind 5 (its class waits)
                            modifier = Modifier.weight(1f)
                        ) {
                            ScenarioSelectionSlots(items, 0, selectedState).Content()
                        }
                        // Both buttons carry weight(1f), so the row splits its width evenly after
                        // the 10 dp gap.
                        TextButton(
                            onClick = PanelAction(3, filterState),
                            modifier = Modifier.weight(1f),
                            content = ComposableGroup.filterLabel
                        )
                    }
                }
            } else {
                IconButton(onClick = onClick, content = ComposableGroup.selectIcon)
                Text(
                    "Мои будильники",
                    modifier = Modifier.weight(1f),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
