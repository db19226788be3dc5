package app.navigation

import ah.AlarmScenario
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

// The names AlarmRouteContent's creation step (type 1, routes initial-setup/create and permissions-preview) uses.

/** The alarm waiting to be created: the session's draft (AlarmRouteContent reads it as pendingScenario). */
val MainViewModel.pendingScenario: MutableStateFlow<AlarmScenario?> get() = sessionFlow

/**
 * The route's effect, the first commit's PreviewSyncLambda: once creating is allowed, the pending alarm is created
 * without a click (AlarmRouteContent.launchScenario). The effect's scope reaches it under its decompiled name.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun CreateAlarmEffect(
    canCreate: Boolean,
    scenarioState: State<Any?>,
    viewModel: AlarmViewModel,
    scope: CoroutineScope,
    isCreating: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    navController: NavHostController,
): suspend CoroutineScope.() -> Unit {
    val body = PreviewSyncLambda(
        canCreate, b3.d3_2.of(scenarioState), viewModel, le.a0_2.of(scope), b3.j1_2.of(isCreating), b3.j1_2.of(errorMessage),
        navController, null,
    ) as suspend (le.a0_2) -> Unit
    return { body(le.a0_2.of(this)) }
}
