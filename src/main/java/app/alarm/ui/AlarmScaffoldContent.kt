/*
 * Builds the padded body of a scaffold. It applies the given inner padding, then 20 dp on each
 * side, and fills that area with a lazy column whose items are spaced 14 dp apart and come from
 * ScenarioListContent, which receives all state and callbacks unchanged.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ah.AlarmScenario

/**
 * Arguments go to ScenarioListContent by position, so swapping showHint and isEnabled, which are
 * both Boolean, would still compile.
 */
internal fun alarmScaffoldContent(
    selectedState: MutableState<Set<Long>>,
    dialogState: MutableState<Boolean>,
    alarms: List<AlarmScenario>,
    onBack: () -> Unit,
    onToggle: (Long, String) -> Unit,
    onSelect: (AlarmScenario, Boolean) -> Unit,
    showHint: Boolean,
    isEnabled: Boolean,
): @Composable (PaddingValues) -> Unit = { pad ->
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(pad).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        content = ScenarioListContent(
            selectedState,
            dialogState,
            alarms,
            onBack,
            onToggle,
            onSelect,
            showHint,
            isEnabled,
        ),
    )
}
