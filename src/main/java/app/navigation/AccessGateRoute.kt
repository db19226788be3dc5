package app.navigation

import actions.ActionScreen
import ah.AlarmScenario
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.access.AccessState
import app.access.Granted
import app.vision.SequenceScreen
import java.util.UUID

// The access gate's routes, whose first-commit host (the app's NavHost) is missing; written from their callers:
// AccessGateHandler opens access-gate/{action} with the edited alarm as the session's draft, and PaywallPreviewAction
// leaves the gate for test-preview or permissions-preview (access granted) or paywall/{action} (a refusal a purchase
// can lift). The first commit asks the server only about the test (MainViewModel.verifySession, the action "test":
// free tests, then the paywall); creating an alarm goes on to the creation step (AlarmRouteContent type 1 on
// permissions-preview), which needs the granted permissions or a subscription (MainViewModel.isFeatureAvailable).

/** The route access-gate/{action}: the gate's answer, a refusal's message and back (ActionScreen draws them). */
@Composable
fun accessGateRoute(viewModel: MainViewModel, navController: NavHostController, entry: NavBackStackEntry) {
    val action = entry.arguments?.getString("action").orEmpty()
    ActionScreen(
        { gateAnswer(viewModel, action) },
        { PaywallPreviewAction(navController, action, entry).invoke() },
        { PaywallPreviewAction(action, navController, entry, 1).invoke() },
        { navController.popBackStack() },
    )
}

/** The test is asked of the server for this request; any other action passes on to its own step. */
internal suspend fun gateAnswer(viewModel: MainViewModel, action: String): AccessState =
    if (action == "test") viewModel.verifySession(UUID.randomUUID().toString()) else Granted

/**
 * The route test-preview: the draft rings as a test (the wake screen with StateValueLambda as its fetch, the session's
 * draft; no run is recorded), its sound plays and its steps run; done, the editor shows again.
 */
@Composable
fun testPreviewRoute(viewModel: MainViewModel, navController: NavHostController) {
    @Suppress("UNCHECKED_CAST")
    val draft = remember { StateValueLambda(viewModel, null, 0) as suspend (Long) -> AlarmScenario? }
    SequenceScreen(0L, true, draft, { _: Long -> navController.popBackStack() }, { navController.popBackStack() }, false)
}
