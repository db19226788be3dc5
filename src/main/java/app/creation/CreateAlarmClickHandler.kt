package app.creation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.navigation.AlarmViewModel
import app.navigation.AlarmRouteContent
import kotlinx.coroutines.CoroutineScope

/** The create button of AlarmRouteContent's creation step (DispatchAction kind 3 passes automatic = true). */
class CreateAlarmClickHandler(
    private val viewModel: AlarmViewModel,
    private val scope: CoroutineScope,
    private val isCreating: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        AlarmRouteContent.launchScenario(viewModel, scope, isCreating, errorMessage, navController, true)
    }
}
