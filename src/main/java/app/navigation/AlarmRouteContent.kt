/*
 * Renders the Compose content for one of three navigation routes, and the route is fixed by an
 * integer tag that each constructor sets. Each branch reads the route's state and wraps viewModel
 * and navController in remembered callbacks. It then hands these to a screen composable. The
 * creation route also keeps composition-local isCreating and errorMessage flags and passes them to
 * CreateAlarmEffect and DispatchAction. launchScenario starts a CreateAlarmTask coroutine guarded
 * by those same two flags.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.news.DispatchAction
import ah.AlarmScenario
import app.scenarios.ScenarioListScreen
import app.screens.CreateAlarmScreen
import app.screens.ScenarioEditorScreen
import app.tasks.CreateAlarmTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class serves three routes; type selects the editor (0), alarm creation (1) or scenario list (2).
class AlarmRouteContent private constructor(
    private val type: Int,
    private val viewModel: AlarmViewModel,
    private val navController: NavHostController,
    private val scenarioState: State<Any?>
) {
    /**
     * Scenario-list route with tag 2. Here the stored state holds a list, not a single scenario.
     */
    constructor(
        navController: NavHostController,
        viewModel: AlarmViewModel,
        scenariosState: State<List<AlarmScenario>>
    ) : this(2, viewModel, navController, scenariosState)

    /**
     * This constructor and the next take the same three types in a different order, and only that
     * order picks tag 1 or tag 0. Swapping the arguments silently changes the route.
     */
    constructor(
        viewModel: AlarmViewModel,
        scenarioState: State<AlarmScenario?>,
        navController: NavHostController
    ) : this(1, viewModel, navController, scenarioState)

    constructor(
        viewModel: AlarmViewModel,
        navController: NavHostController,
        scenarioState: State<AlarmScenario?>
    ) : this(0, viewModel, navController, scenarioState)

    /**
     * The signature matches a navigation destination's content lambda (AnimatedContentScope,
     * NavBackStackEntry), so an instance can be passed directly as that content.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        when (type) {
            0 -> {
                val arguments = navBackStackEntry.arguments
                // A missing "mode" argument becomes an empty string instead of null.
                val mode = arguments?.getString("mode").orEmpty()
                // Bundle.getLong yields 0 for an absent key, and the elvis covers a null bundle,
                // so a route without an id gets 0.
                val scenarioId = arguments?.getLong("id") ?: 0L
                // The editor constructor stores a State<AlarmScenario?>, so the cast matches,
                // though the value may be null.
                val scenario = scenarioState.value as AlarmScenario?
                val getScenario = remember(viewModel) { viewModel::getScenario }
                // Keying on viewModel and navController keeps each callback's identity across
                // recompositions and rebuilds it only when either changes. Save and delete share
                // ScenarioCallback and differ only by tags 1 and 0.
                val onBack = remember(viewModel, navController) {
                    RouteAction(viewModel, navController, 0)
                }
                val onSave = remember(viewModel, navController) {
                    ScenarioCallback(viewModel, navController, 0)
                }
                val onDelete = remember(viewModel, navController) {
                    ScenarioCallback(viewModel, navController, 1)
                }

                ScenarioEditorScreen(mode, scenarioId, scenario, getScenario, onBack, onSave, onDelete)
            }

            1 -> {
                // Jobs launched from this scope are cancelled when the route leaves composition.
                val coroutineScope = rememberCoroutineScope()
                val errorMessage = remember { mutableStateOf<String?>(null) }
                val isCreating = remember { mutableStateOf(false) }
                // Read on every recomposition and used as a key below, so the effect object is
                // rebuilt when availability changes.
                val canCreate = viewModel.isFeatureAvailable(GatedFeature.CREATE_ALARM)
                val scenario = scenarioState.value as AlarmScenario?
                val effect = remember(canCreate, scenarioState, viewModel, coroutineScope, navController) {
                    CreateAlarmEffect(
                        canCreate,
                        scenarioState,
                        viewModel,
                        coroutineScope,
                        isCreating,
                        errorMessage,
                        navController
                    )
                }
                // Restarts, cancelling the previous run, whenever canCreate, the current scenario
                // value or the effect object changes.
                LaunchedEffect(canCreate, scenario, effect)
                if (!canCreate) {
                    // Reading both values here subscribes this scope, so the screen recomposes
                    // when either flag changes.
                    val message = errorMessage.value
                    val creating = isCreating.value
                    val onCreate = remember(viewModel, coroutineScope, navController) {
                        // isCreating and errorMessage are not keys, because these remembered
                        // objects keep their identity for the composition's whole life.
                        DispatchAction(viewModel, coroutineScope, b3.j1_2.of(isCreating) as app.alarm.store.MutableState<Any?>, b3.j1_2.of(errorMessage) as app.alarm.store.MutableState<Any?>, navController)
                    }
                    val onBack = remember(navController) { m9.l_2(navController, 5) }
                    CreateAlarmScreen(onCreate, true, true, onBack, message, creating)
                }
            }

            else -> {
                // The cast is unchecked because generics are erased, and only the list constructor
                // sets tag 2.
                @Suppress("UNCHECKED_CAST")
                val scenarios = scenarioState.value as List<AlarmScenario>
                val onBack = remember(navController) { m9.l_2(navController, 6) }
                // The list's two actions reuse RouteAction with tags 1 and 2, while the editor's
                // back callback uses tag 0.
                val onPrimaryAction = remember(viewModel, navController) {
                    RouteAction(viewModel, navController, 1)
                }
                val onSecondaryAction = remember(viewModel, navController) {
                    RouteAction(viewModel, navController, 2)
                }
                ScenarioListScreen(scenarios, onBack, onPrimaryAction, onSecondaryAction)
            }
        }
    }

    companion object {
        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun launchScenario(
            viewModel: AlarmViewModel,
            scope: CoroutineScope,
            isCreating: MutableState<Boolean>,
            errorMessage: MutableState<String?>,
            navController: NavHostController,
            automatic: Boolean
        ) {
            // Ignore repeated requests while a creation is already running.
            if (isCreating.value) {
                // Returns without touching errorMessage, so any shown message stays.
                return
            }
            // The scenario comes from the view model's pending value, not from the composable's
            // scenarioState.
            val scenario = viewModel.pendingScenario.value
            if (scenario == null) {
                // A user-facing message asks the user to go back to the editor and check the
                // scenario. isCreating stays false, so a later retry can proceed.
                errorMessage.value = "Вернись в редактор и проверь сценарий перед созданием."
                return
            }
            // Set before launching, so a second call that arrives before the coroutine starts hits
            // the guard above.
            isCreating.value = true
            scope.launch(
                block = CreateAlarmTask(automatic, viewModel, scenario, navController, errorMessage, isCreating)
            )
        }
    }
}
