package app.screens

import ah.AlarmScenario
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import app.billing.HomeScreen

/**
 * The alarm editor of the route builder/{mode}/{id} (AlarmRouteContent type 0): the first commit's HomeScreen, on the
 * theme's background, with the draft kept in the session ([scenario]), the alarm [scenarioId] that [getScenario] reads,
 * and the test and create that get the edited alarm.
 */
@Composable
fun ScenarioEditorScreen(
    mode: String,
    scenarioId: Long,
    scenario: AlarmScenario?,
    getScenario: suspend (Long) -> AlarmScenario?,
    onBack: () -> Unit,
    onTest: (AlarmScenario) -> Unit,
    onCreate: (AlarmScenario) -> Unit,
) {
    Surface(color = MaterialTheme.colorScheme.background) {
        HomeScreen(mode, scenarioId, scenario, getScenario, onBack, onTest, onCreate)
    }
}

/**
 * The time card's picker (HomeScreen's TimePickerDialog, missing), written from its caller: a dialog whose content is
 * the first commit's ScreenContent kind 1, the card around TimeCardContent kind 0 ("Выбери время", the clock, dismiss and confirm).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(hour: Int, minute: Int, onDismiss: () -> Unit, onConfirm: (Int, Int) -> Unit) {
    val state = rememberTimePickerState(hour, minute, is24Hour = true)
    // The first commit's ScreenContent kind 1: TimeCardContent kind 0 on a full-width rounded card with a faint border.
    val card = app.alarm.ui.ScreenContent(state, functions.Action { onDismiss() }, functions.Function2 { h, m -> onConfirm(h as Int, m as Int) }, 1)
    @Suppress("UNCHECKED_CAST")
    Dialog(onDismiss, content = join.Join.adapt(card) as @Composable () -> Unit)
}
