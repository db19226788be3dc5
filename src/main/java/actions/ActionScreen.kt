package actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.access.AccessState
import app.access.BlockedAccess
import app.access.Granted
import app.access.PaywallAccess
import app.access.UnavailableAccess

/**
 * The action route: asks the access gate about a premium action; granted goes on to it, a refusal
 * a purchase can lift opens the paywall, a block or an unavailable gate shows its message.
 */
@Composable
fun ActionScreen(
    resolve: suspend () -> AccessState,
    onGranted: () -> Unit,
    onPaywall: () -> Unit,
    onBack: () -> Unit,
) {
    val message = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        when (val state = resolve()) {
            Granted -> onGranted()
            is PaywallAccess -> onPaywall()
            is BlockedAccess -> message.value = state.message
            is UnavailableAccess -> message.value = state.message
        }
    }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        val text = message.value
        if (text == null) {
            CircularProgressIndicator()
            Text("Проверяю доступ…")
        } else {
            Text(text)
            Button(onClick = onBack) { Text("Назад") }
        }
    }
}
