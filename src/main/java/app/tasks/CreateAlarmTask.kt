package app.tasks

import ah.AlarmScenario
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.navigation.AlarmViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * One creation of the pending alarm (AlarmRouteContent.launchScenario): the alarm is stored and scheduled by
 * MainViewModel.scheduleAlarm, which keeps the access check. On success the routes over "home" close; a refusal
 * is shown in [errorMessage]. [isCreating] is cleared either way.
 */
class CreateAlarmTask(
    private val automatic: Boolean,
    private val viewModel: AlarmViewModel,
    private val scenario: AlarmScenario,
    private val navController: NavHostController,
    private val errorMessage: MutableState<String?>,
    private val isCreating: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.scheduleAlarm(scenario)
                .onSuccess {
                    errorMessage.value = null
                    viewModel.sessionFlow.value = null
                    // Back on the alarms tab: the creation step and the editor under it leave the back stack.
                    navController.navigate("home") {
                        popUpTo("home")
                        launchSingleTop = true
                    }
                }
                .onFailure { errorMessage.value = it.message }
        } finally {
            isCreating.value = false
        }
    }
}
