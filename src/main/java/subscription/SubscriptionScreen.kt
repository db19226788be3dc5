/*
 * Shows the subscription management screen and runs its server calls. Three remembered states are
 * shared by every action: the last result, an error message and a busy flag. run and autoRenew set
 * busy, then launch a helper in the composition's scope that is handed all three states to fill
 * in. The status loads once on entry. A refresh button, and for an active subscription an
 * auto-renew button, are disabled while busy. When the last result asks for a price confirmation
 * and names a proposed tariff, a confirmation body with two consent flags appears above the
 * buttons.
 */
package subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera3.ContentCard
import app.screens2.SubscriptionStatusCard
import app.settings.AutoRenewToggle
import app.settings.SubscriptionConfirmContent
import join.Join
import app.util2.loadSubscriptionStatus
import kotlinx.coroutines.launch
import network.SubscriptionResult

/**
 * Managing the subscription: the status card, refreshing the status from the payment provider,
 * switching auto-renewal off (cancel) or on again (restore), and confirming a changed price.
 */
@Composable
fun SubscriptionScreen(
    subscription: suspend () -> Result<SubscriptionResult>,
    sync: suspend () -> Result<SubscriptionResult>,
    cancel: suspend () -> Result<SubscriptionResult>,
    restore: suspend () -> Result<SubscriptionResult>,
    confirmPrice: suspend (String, Boolean, Boolean) -> SubscriptionResult,
    onBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val state = remember { b3.j1_2.of(mutableStateOf<SubscriptionResult?>(null)) }
    val error = remember { b3.j1_2.of(mutableStateOf<String?>(null)) }
    val busy = remember { b3.j1_2.of(mutableStateOf(false)) }

    // busy is set before the coroutine starts, so the buttons are disabled from the next
    // recomposition rather than after the call begins. [failure] is the message handed to the
    // helper for a failed call.
    fun run(failure: String, call: suspend () -> Result<SubscriptionResult>) {
        busy.value = true
        scope.launch { loadSubscriptionStatus(busy, state, error, failure, call) }
    }

    // Auto-renewal switched on (restore) or off (cancel) through the first commit's AutoRenewToggle.
    fun autoRenew(enabled: Boolean) {
        // Switching on calls restore and switching off calls cancel. The helper gets the same
        // three states that run passes.
        busy.value = true
        scope.launch { AutoRenewToggle(enabled, busy, state, error, if (enabled) restore else cancel) }
    }

    // The Unit key makes the initial status load run once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { run("Не удалось загрузить статус подписки", subscription) }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Назад") }
            Text("Управление подпиской", fontSize = 24.sp)
        }
        ContentCard(Modifier.fillMaxWidth()) { SubscriptionStatusCard(state.value) }
        error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        val current = state.value
        // The confirmation body is built with proposedTariffId, so it is shown only when
        // confirmation is required and a tariff is named.
        if (current?.priceConfirmationRequired == true && current.proposedTariffId != null) {
            // The first commit's confirmation body: the new price and date, the two consents, and its
            // button, which confirms through AnswerCheckAction with both consents ticked.
            val offerAccepted = remember { b3.j1_2.of(mutableStateOf(false)) }
            val recurringAccepted = remember { b3.j1_2.of(mutableStateOf(false)) }
            // confirmPrice is the remember key: the same callback reuses its adapter across
            // recompositions, and a new one rebuilds it.
            val price = remember(confirmPrice) { priceCallback(confirmPrice) }
            @Suppress("UNCHECKED_CAST")
            val body = Join.adapt(
                SubscriptionConfirmContent(current, current.proposedTariffId, le.a0_2.of(scope), price, offerAccepted, recurringAccepted, busy, state, error),
            ) as @Composable () -> Unit
            body()
        }
        OutlinedButton(enabled = !busy.value, onClick = { run("Не удалось обновить статус", sync) }, modifier = Modifier.fillMaxWidth()) {
            Text("Обновить статус")
        }
        // The auto-renew button appears only for an active subscription. Its label and action
        // follow autoRenew, offering "off" while renewal is on and "on" while it is off.
        if (current?.isActive == true) {
            if (current.autoRenew) {
                OutlinedButton(enabled = !busy.value, onClick = { autoRenew(false) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Отключить автопродление")
                }
            } else {
                OutlinedButton(enabled = !busy.value, onClick = { autoRenew(true) }, modifier = Modifier.fillMaxWidth()) {
                    Text("Включить автопродление")
                }
            }
        }
    }
}

/** [call] as the four-argument price callback (zd.g_2) the first commit's screen bodies pass on. */
fun priceCallback(call: suspend (String, Boolean, Boolean) -> SubscriptionResult): zd.g_2 =
    call as? zd.g_2 ?: object : zd.g_2 {
        // A suspend three-argument function takes a fourth argument at runtime, its continuation,
        // so the wrapper forwards four arguments. A callback that already is a zd.g_2 is returned
        // unchanged.
        @Suppress("UNCHECKED_CAST")
        override fun f(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = (call as (Any?, Any?, Any?, Any?) -> Any?)(p1, p2, p3, p4)
    }
