package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class AlarmListContent(
    private val viewModel: MainViewModel,
    private val navigator: NavController,
    private val alarmsState: b3.j1_2<*>,
    private val coachmarkState: b3.d3_2<*>,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val alarms = alarmsState.value as List<AlarmScenario?>
        // The kind 0 handler opens the builder or reliability route, and kind 1 enables or
        // disables an alarm. The coachmark value is passed negated.
        ScenariosScreen(
            alarms,
            { viewModel.postNotification("alarms", "home") },
            AlarmEventHandler(viewModel, navigator, 0),
            !(coachmarkState.value as Boolean),
            viewModel::dismissCoachmark,
            AlarmEventHandler(viewModel, navigator, 1),
            viewModel::triggerCoach,
            {
                // Each navigation callback posts the same notification before navigating.
                viewModel.postNotification("alarms", "home")
                navigator.navigate("preferences")
            },
            {
                viewModel.postNotification("alarms", "home")
                navigator.navigate("reliability")
            },
        )
    }
}
