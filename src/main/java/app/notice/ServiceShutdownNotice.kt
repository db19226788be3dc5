package app.notice

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.navigation.MainViewModel
import app.navigation.UpdateCheckLambda
import app.alarm.ui.HomeScreenContent
import join.Join

/**
 * The service shutdown notice over the main screen: the server's public config
 * (MainViewModel.feedbackFlow, fetched by UpdateCheckLambda.invokeFetchConfig) announces the
 * shutdown; HomeScreenContent kind 5 shows its message, or a fixed text, until the user closes it
 * with HomeScreenContent kind 4's button (SubscriptionLambdas.confirmAltLambda's label, ToggleStateAction kind 16).
 */
@Composable
fun ServiceShutdownNotice(viewModel: MainViewModel) {
    LaunchedEffect(Unit) { UpdateCheckLambda(1, viewModel).invokeFetchConfig(this) }
    val lifecycle by viewModel.feedbackFlow.collectAsState()
    val open = rememberSaveable { mutableStateOf(true) }
    if (lifecycle?.shutdownMode != true || !open.value) return
    val lifecycleState = remember(lifecycle) { mutableStateOf<Any?>(lifecycle) }
    AlertDialog(
        onDismissRequest = { open.value = false },
        confirmButton = Join.adapt(HomeScreenContent(4, b3.j1_2.of(open))) as @Composable () -> Unit,
        text = Join.adapt(HomeScreenContent(5, b3.j1_2.of(lifecycleState))) as @Composable () -> Unit,
    )
}
