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
    firstState: b3.j1_2<*>,
    secondState: b3.j1_2<*>,
    thirdState: b3.j1_2<*>,
    fourthState: b3.j1_2<*>,
): suspend CoroutineScope.() -> Unit = {
    StyledPanel.persistSteps(steps, application, firstState, secondState, thirdState, fourthState)
    onSaved(scenario)
}

/** The loader as RecordingControls builds it (its ten arguments, a continuation and its kind, 0 for the test, 1 for the create): deckSummaryLoader's job. */
class DeckSummaryLoader(
    private val onSaved: zd.c_2,
    private val scenario: AlarmScenario,
    private val steps: SnapshotStateList<*>,
    private val application: MilevikApplication,
    private val firstState: b3.j1_2<*>,
    private val secondState: b3.j1_2<*>,
    private val thirdState: b3.j1_2<*>,
    private val fourthState: b3.j1_2<*>,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        deckSummaryLoader({ onSaved.invoke(it) }, scenario, steps, application, firstState, secondState, thirdState, fourthState)(scope)
}
