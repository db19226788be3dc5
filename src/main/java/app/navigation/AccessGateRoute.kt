package app.navigation

import actions.ActionScreen
import ah.AlarmAudioSource
import ah.AlarmScenario
import ah.AlarmStep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.access.AccessState
import app.access.Granted
import app.sound.AlarmSoundPlayer
import app.vision.AlarmCompletionCoroutine
import app.vision.AlarmStartJob
import app.vision.WakeSequence
import kotlinx.coroutines.launch
import java.util.UUID

// The access gate's routes, whose first-commit host (the app's NavHost) is missing; written from their callers:
// AccessGateHandler opens access-gate/{action} with the edited alarm as the session's draft, and PaywallPreviewAction
// leaves the gate for test-preview or permissions-preview (access granted) or paywall/{action} (a refusal a purchase
// can lift). The first commit asks the server only about the test (MainViewModel.verifySession, the action "test":
// free tests, then the paywall); creating an alarm goes on to the creation step (AlarmRouteContent type 1 on
// permissions-preview), which needs the granted permissions or a subscription (MainViewModel.isFeatureAvailable).

/** The route access-gate/{action}: the gate's answer, a refusal's message and back (ActionScreen draws them). */
@Composable
fun accessGateRoute(viewModel: MainViewModel, navController: NavHostController, entry: NavBackStackEntry) {
    val action = entry.arguments?.getString("action").orEmpty()
    ActionScreen(
        { gateAnswer(viewModel, action) },
        { PaywallPreviewAction(navController, action, entry).invoke() },
        { PaywallPreviewAction(action, navController, entry, 1).invoke() },
        { navController.popBackStack() },
    )
}

/** The test is asked of the server for this request; any other action passes on to its own step. */
internal suspend fun gateAnswer(viewModel: MainViewModel, action: String): AccessState =
    if (action == "test") viewModel.verifySession(UUID.randomUUID().toString()) else Granted

/**
 * The route test-preview: the draft rings as a test (AlarmStartJob with StateValueLambda as its fetch, the session's
 * draft; no run is recorded), its sound plays and its steps run (WakeSequence); done, it is completed as a test and
 * the editor shows again.
 */
@Composable
fun testPreviewRoute(viewModel: MainViewModel, navController: NavHostController) {
    val application = viewModel.application
    val alarm = remember { mutableStateOf<AlarmScenario?>(null) }
    val chosenSound = remember { mutableStateOf<AlarmAudioSource?>(null) }
    val stages = remember { mutableStateOf(ArrayList<AlarmStep>()) }
    val runId = remember { mutableLongStateOf(0L) }
    val errorCount = remember { mutableIntStateOf(0) }
    val emergencyStop = remember { mutableStateOf(false) }
    val startedAt = remember { System.currentTimeMillis() }
    val context = LocalContext.current
    val player = remember { AlarmSoundPlayer(context) }
    val scope = rememberCoroutineScope()
    DisposableEffect(Unit) { onDispose { player.close() } }
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        val draft = StateValueLambda(viewModel, null, 0) as suspend (Long) -> AlarmScenario?
        AlarmStartJob(draft, 0L, null, application, true, false, startedAt, chosenSound, alarm, stages, runId).run()
        val sound = chosenSound.value
        val ringing = alarm.value
        if (sound != null && ringing != null) app.billing.playAudioTrack(player, mutableStateOf(ringing.musicVolume), mutableStateOf(ringing.voiceVolume), sound)
    }
    WakeSequence(application, alarm.value, stages.value, errorCount, emergencyStop) {
        player.stop()
        scope.launch {
            alarm.value?.let { AlarmCompletionCoroutine(application, it, startedAt, true, {}, runId, errorCount, emergencyStop) }
            navController.popBackStack()
        }
    }
}
