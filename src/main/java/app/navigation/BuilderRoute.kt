package app.navigation

import ah.AlarmScenario
import androidx.navigation.NavHostController

// The names AlarmRouteContent gives the view model and the callbacks it hands its routes (the editor, type 0, and the
// statistics screen, type 2), written from that caller or joined to the first-commit classes they stand for.

/** The view model AlarmRouteContent names. */
typealias AlarmViewModel = MainViewModel

/** The stored alarm [id] (AlarmRouteContent passes viewModel::getScenario to the editor). */
suspend fun MainViewModel.getScenario(id: Long): AlarmScenario? = application.scenarioRepository.getTrackWithSchedule(id)

/**
 * A route's action, as NavigationActions has these kinds (NavigationActions itself waits for the account pieces its
 * other kinds use): kind 0 leaves the editor (the session's draft is dropped, then back); kinds 1 and 2 are the
 * statistics screen's tabs, "alarms" and "profile" (the click is tracked, then the tab opens).
 */
class RouteAction(private val viewModel: AlarmViewModel, private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.sessionFlow.value = null
                navController.popBackStack()
            }
            1 -> {
                viewModel.postNotification("alarms", "statistics")
                app.ui.navigateToTab(navController, "home")
            }
            else -> {
                viewModel.postNotification("profile", "statistics")
                app.ui.navigateToTab(navController, "profile")
            }
        }
    }
}

/**
 * The editor's test (kind 0) and create (kind 1) callbacks: the first commit's AccessGateHandler, which keeps the
 * edited alarm as the session's draft and opens the access gate (access-gate/test, access-gate/create).
 */
typealias ScenarioCallback = AccessGateHandler
