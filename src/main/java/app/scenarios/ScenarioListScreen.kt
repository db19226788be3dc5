package app.scenarios

import ah.AlarmScenario
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember

/**
 * The name AlarmRouteContent (type 2, the route "statistics") gives the first commit's statistics screen
 * (ac.MediaUtilsStats.StatsScreen): the saved alarms, back, and its bar's "alarms" and "profile" tabs.
 */
@Composable
fun ScenarioListScreen(scenarios: List<AlarmScenario>, onBack: () -> Unit, onPrimaryAction: () -> Unit, onSecondaryAction: () -> Unit) {
    val back = remember(onBack) { zd.a_2 { onBack() } }
    val alarms = remember(onPrimaryAction) { zd.a_2 { onPrimaryAction() } }
    val profile = remember(onSecondaryAction) { zd.a_2 { onSecondaryAction() } }
    ac.MediaUtilsStats.StatsScreen(scenarios, back, alarms, profile, b3.m0_2.wrap(currentComposer) as app.alarm.store.m0_2, 0)
}
