package app.notice

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.navigation.MainViewModel
import app.navigation.UpdateCheckLambda
import app.settings.SubscriptionLambdas

/**
 * The service shutdown notice over the main screen: the server's public config
 * (MainViewModel.feedbackFlow, fetched by UpdateCheckLambda.invokeFetchConfig) announces the
 * shutdown; its message, or HomeScreenContent kind 5's fixed text, shows until the user closes it
 * with the button HomeScreenContent kind 4 labels (SubscriptionLambdas.confirmAltLambda).
 */
@Composable
fun ServiceShutdownNotice(viewModel: MainViewModel) {
    LaunchedEffect(Unit) { UpdateCheckLambda(1, viewModel).invokeFetchConfig(this) }
    val lifecycle by viewModel.feedbackFlow.collectAsState()
    var closed by rememberSaveable { mutableStateOf(false) }
    if (lifecycle?.shutdownMode != true || closed) return
    AlertDialog(
        onDismissRequest = { closed = true },
        confirmButton = { TextButton(onClick = { closed = true }) { (SubscriptionLambdas.confirmAltLambda as @Composable () -> Unit)() } },
        text = { Text(lifecycle?.message ?: "Acme прекращает работу. Автопродление отключено, новых списаний не будет.") },
    )
}
