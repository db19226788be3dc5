package app.navigation

import ah.AlarmScenario
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.ScenarioEditorScreen
import kotlinx.coroutines.launch

// The editor route builder/{mode}/{id} and the callbacks AlarmRouteContent (type 0) hands the editor, written from
// that caller. AlarmRouteContent itself waits for its other two routes (alarm creation, scenario list).

/** The view model AlarmRouteContent names. */
typealias AlarmViewModel = MainViewModel

/** The stored alarm [id] (AlarmRouteContent passes viewModel::getScenario to the editor). */
suspend fun MainViewModel.getScenario(id: Long): AlarmScenario? = application.scenarioRepository.getTrackWithSchedule(id)

/** Kind 0: back from the editor to the screen under it. */
class RouteAction(private val viewModel: AlarmViewModel, private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}

/**
 * The editor's scenario callbacks. Kind 0 saves: the alarm is stored enabled and scheduled (MainViewModel.scheduleAlarm),
 * then the editor closes onto the list; a refusal (no permissions, a save already running) keeps the editor open with
 * its message in errorMessage. Kind 1 deletes the stored alarm (cancelled and removed) and closes the editor.
 */
class ScenarioCallback(private val viewModel: AlarmViewModel, private val navController: NavHostController, private val kind: Int) : (AlarmScenario) -> Unit {
    override fun invoke(scenario: AlarmScenario) {
        when (kind) {
            0 -> viewModel.viewModelScope.launch {
                viewModel.scheduleAlarm(scenario)
                    .onSuccess { navController.popBackStack() }
                    .onFailure { viewModel.errorMessage.value = it.message }
            }
            else -> {
                viewModel.deleteAll(setOf(scenario.id))
                navController.popBackStack()
            }
        }
    }
}

/** AlarmRouteContent type 0: the route's mode and id, the session's draft, and the editor with its callbacks. */
@Composable
fun builderRoute(viewModel: AlarmViewModel, navController: NavHostController, scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
    val arguments = navBackStackEntry.arguments
    val mode = arguments?.getString("mode").orEmpty()
    val scenarioId = arguments?.getLong("id") ?: 0L
    val scenario = viewModel.sessionFlow.collectAsState().value
    val onBack = remember(viewModel, navController) { RouteAction(viewModel, navController, 0) }
    val onSave = remember(viewModel, navController) { ScenarioCallback(viewModel, navController, 0) }
    val onDelete = remember(viewModel, navController) { ScenarioCallback(viewModel, navController, 1) }
    ScenarioEditorScreen(mode, scenarioId, scenario, { viewModel.getScenario(it) }, onBack, onSave, onDelete)
}
