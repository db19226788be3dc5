package app.creation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.navigation.AlarmViewModel
import app.navigation.startAlarmCreation
import kotlinx.coroutines.CoroutineScope

/** The create button of the route initial-setup/create: a creation the user asked for (not automatic). */
class CreateAlarmClickHandler(
    private val viewModel: AlarmViewModel,
    private val scope: CoroutineScope,
    private val isCreating: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        startAlarmCreation(viewModel, scope, isCreating, errorMessage, navController, false)
    }
}
