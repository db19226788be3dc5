package app.ui.screens

import androidx.compose.runtime.snapshots.SnapshotStateList
import ah.AlarmScenario
import app.camera2.StyledPanel
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

// Persists the edited steps, then passes the scenario to onSaved.
fun deckSummaryLoader(
    onSaved: (AlarmScenario) -> Unit,
    scenario: AlarmScenario,
    steps: SnapshotStateList<*>,
    application: MilevikApplication,
    firstState: b3.j1_2,
    secondState: b3.j1_2,
    thirdState: b3.j1_2,
    fourthState: b3.j1_2,
): suspend CoroutineScope.() -> Unit = {
    StyledPanel.persistSteps(steps, application, firstState, secondState, thirdState, fourthState)
    onSaved(scenario)
}
