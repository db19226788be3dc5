/*
 * Draws the home tab's alarm list. alarmsTab collects the saved alarms and the coachmark-dismissed
 * flag from the view model as Compose state, and AlarmListContent passes both to ScenariosScreen
 * along with its callbacks. Alarm taps and toggles go to AlarmEventHandler kinds 0 and 1, and the
 * remaining callbacks call the view model or the NavController.
 */
package app.navigation

import ah.AlarmScenario
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.util2.ScenariosScreen

internal class AlarmListContent(
    private val viewModel: MainViewModel,
    private val navigator: NavController,
    private val alarmsState: b3.d3_2<*>,
    private val coachmarkState: b3.d3_2<*>,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The cast is unchecked, so it relies on scenariosFlow holding AlarmScenario items.
        val alarms = alarmsState.value as List<AlarmScenario>
        // The flag argument is inverted, so the screen receives true while the coachmark has not
        // yet been dismissed.
        ScenariosScreen(
            alarms,
            // The "+" button (create_alarm) opens the builder for a new alarm.
            NavigationActions(viewModel, navigator, 10),
            AlarmEventHandler(viewModel, navigator, 0),
            !(coachmarkState.value as Boolean),
            viewModel::dismissCoachmark,
            AlarmEventHandler(viewModel, navigator, 1),
            viewModel::deleteAll,
            {
                // The profile and reliability callbacks post the same "alarms"/"home" notification
                // as the alarm-tap path before navigating.
                viewModel.postNotification("alarms", "home")
                navigator.navigate("profile")
            },
            {
                viewModel.postNotification("alarms", "home")
                navigator.navigate("reliability")
            },
        )
    }
}

/**
 * The "home" tab of the main screen (MainUi): the saved alarms and the hint's flag, collected from
 * the view model, drawn by AlarmListContent.
 */
@Composable
internal fun alarmsTab(viewModel: MainViewModel, navigator: NavController, scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // collectAsState recomposes this tab whenever either flow emits a new value.
    val alarms = viewModel.scenariosFlow.collectAsState()
    val hintDismissed = viewModel.coachmarkDismissed.collectAsState()
    AlarmListContent(viewModel, navigator, b3.d3_2.of(alarms), b3.d3_2.of(hintDismissed))(scope, entry)
}
