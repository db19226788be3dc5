package app.payments

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import network.SubscriptionResult

/**
 * PaymentVerifier's LOOP mode: asks for the subscription every 1.5 s while [enabledState] stays on, until the
 * status gives access (trial, active, past_due, grace, as retryUntilActive counts it); then [paidState] is set and
 * polling stops. [processingState] is on while a request runs; a failed request is asked again at the next turn.
 * A payment still waiting leaves [errorMessageState] as it was.
 */
suspend fun pollPaymentStatus(
    pollOperation: suspend () -> SubscriptionResult?,
    enabledState: MutableState<Boolean>,
    processingState: MutableState<Boolean>,
    errorMessageState: MutableState<String?>,
    paidState: MutableState<Boolean>,
) {
    while (enabledState.value) {
        processingState.value = true
        val result = try {
            runCatching { pollOperation() }.getOrNull()
        } finally {
            processingState.value = false
        }
        if (result != null && result.status in listOf("trial", "active", "past_due", "grace")) {
            paidState.value = true
            enabledState.value = false
            errorMessageState.value = null
            return
        }
        delay(1500L)
    }
}
