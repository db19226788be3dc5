/*
 * Handles two kinds of alarm-list callbacks, chosen by kind: 0 opens the builder for an alarm, and
 * any other value turns an alarm on or off. Each path first posts a notification tagged "home".
 * Opening the builder and turning an alarm on are both gated by isFeatureAvailable; when the
 * feature is locked, the action is recorded with trackAction and the user is sent to "reliability"
 * instead.
 */
package app.navigation

import ah.AlarmScenario
import alarm.saveAlarmScenario
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch

internal class AlarmEventHandler(
    private val viewModel: MainViewModel,
    private val navigator: NavController,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException on wrong types; p2 and p1 form the route in
                // that order, so p2 "x" and p1 42 give "builder/x/42".
                p1 as Long
                p2 as String
                viewModel.postNotification("alarms", "home")
                viewModel.sessionFlow.value = null
                val unlocked = viewModel.isFeatureAvailable(FeatureFlag.EDIT_ALARM)
                if (unlocked) {
                    navigator.navigate("builder/$p2/$p1")
                } else {
                    viewModel.trackAction("alarms")
                    navigator.navigate("reliability")
                }
            }
            else -> {
                p1 as AlarmScenario
                val enable = p2 as Boolean
                viewModel.postNotification("toggle_alarm", "home")
                if (enable) {
                    val unlocked = viewModel.isFeatureAvailable(FeatureFlag.ENABLE_ALARM)
                    if (unlocked) {
                        viewModel.viewModelScope.launch(
                            block = saveAlarmScenario(enable, viewModel, p1)
                        )
                    } else {
                        viewModel.trackAction("enable_alarm")
                        navigator.navigate("reliability")
                    }
                } else {
                    // Turning an alarm off skips the feature check and saves at once.
                    viewModel.viewModelScope.launch(
                        block = saveAlarmScenario(enable, viewModel, p1)
                    )
                }
            }
        }
    }
}
