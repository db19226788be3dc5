package app.navigation

import ah.AlarmScenario
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.creation.CreateAlarmClickHandler
import app.screens.CreateAlarmScreen
import app.tasks.CreateAlarmTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The route initial-setup/create (AlarmRouteContent type 1) and the pieces it uses, written from that caller while
// AlarmRouteContent itself waits for its scenario-list route.

/** The alarm waiting to be created: the session's draft (AlarmRouteContent reads it as pendingScenario). */
val MainViewModel.pendingScenario: MutableStateFlow<AlarmScenario?> get() = sessionFlow

/** AlarmRouteContent.startAlarmCreation: one creation at a time, refused with a message while nothing is pending. */
fun startAlarmCreation(
    viewModel: AlarmViewModel,
    scope: CoroutineScope,
    isCreating: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    navController: NavHostController,
    automatic: Boolean,
) {
    if (isCreating.value) {
        return
    }
    val scenario = viewModel.pendingScenario.value
    if (scenario == null) {
        errorMessage.value = "Вернись в редактор и проверь сценарий перед созданием."
        return
    }
    isCreating.value = true
    scope.launch(block = CreateAlarmTask(automatic, viewModel, scenario, navController, errorMessage, isCreating))
}

/** The route's effect: once creating is allowed, the pending alarm is created without a click. */
class CreateAlarmEffect(
    private val canCreate: Boolean,
    private val scenarioState: State<Any?>,
    private val viewModel: AlarmViewModel,
    private val scope: CoroutineScope,
    private val isCreating: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val navController: NavHostController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (canCreate && scenarioState.value != null) {
            startAlarmCreation(viewModel, scope, isCreating, errorMessage, navController, true)
        }
    }
}

/** AlarmRouteContent type 1: the creation screen while creating is not allowed, and the effect that creates once it is. */
@Composable
fun initialSetupRoute(viewModel: AlarmViewModel, navController: NavHostController, scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
    val scenarioState = viewModel.pendingScenario.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isCreating = remember { mutableStateOf(false) }
    val canCreate = viewModel.isFeatureAvailable(GatedFeature.CREATE_ALARM)
    val scenario = scenarioState.value
    val effect = remember(canCreate, scenarioState, viewModel, coroutineScope, navController) {
        CreateAlarmEffect(canCreate, scenarioState, viewModel, coroutineScope, isCreating, errorMessage, navController)
    }
    LaunchedEffect(canCreate, scenario, block = effect)
    if (!canCreate) {
        val message = errorMessage.value
        val creating = isCreating.value
        val onCreate = remember(viewModel, coroutineScope, navController) {
            CreateAlarmClickHandler(viewModel, coroutineScope, isCreating, errorMessage, navController)
        }
        val onBack = remember(navController) { { navController.popBackStack(); Unit } }
        CreateAlarmScreen(onCreate, true, true, onBack, message, creating)
    }
}
