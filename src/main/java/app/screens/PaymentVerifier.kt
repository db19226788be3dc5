/*
 * Verifies a payment by polling for a subscription result and writing the progress, error and paid
 * flags into Compose states. The mode decides between an inline, bounded retry loop and handing
 * the same states to pollPaymentStatus.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.billing.retryUntilActive
import app.payments.pollPaymentStatus
import network.SubscriptionResult

internal enum class PaymentVerifyMode {
    SINGLE_SHOT,
    LOOP
}

internal data class PaymentVerifier(
    val pollOperation: suspend () -> SubscriptionResult?,
    val enabledState: MutableState<Boolean>,
    val processingState: MutableState<Boolean>,
    val errorMessageState: MutableState<String?>,
    val paidState: MutableState<Boolean>,
    val mode: PaymentVerifyMode,
) {
    suspend fun run() {
        when (mode) {
            PaymentVerifyMode.SINGLE_SHOT -> {
                // Success sets enabledState to false, so later calls return at once and the check
                // is never repeated.
                if (!enabledState.value) return
                processingState.value = true
                errorMessageState.value = null
                try {
                    // This makes up to 20 attempts spaced 1500 ms apart, which is about 30
                    // seconds. runCatching turns exceptions from pollOperation into failed
                    // Results, so they do not escape the loop.
                    val res = retryUntilActive(
                        block = { runCatching { pollOperation() } },
                        attempts = 20,
                        delayMillis = 1500L,
                        delay = ::retryDelay
                    )
                    if (res != null) {
                        paidState.value = true
                        enabledState.value = false
                    } else {
                        // A null result leaves paidState untouched and shows a message asking the
                        // user to check again in a few seconds.
                        errorMessageState.value =
                            "Платёж ещё подтверждается. Нажми «Проверить оплату» через несколько секунд."
                    }
                } finally {
                    // The finally block clears the spinner even when the poll throws or the
                    // coroutine is cancelled.
                    processingState.value = false
                }
            }

            PaymentVerifyMode.LOOP -> {
                pollPaymentStatus(
                    pollOperation,
                    enabledState,
                    processingState,
                    errorMessageState,
                    paidState
                )
            }
        }
    }
}
