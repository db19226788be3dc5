package app.screens

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The payment request that ViewModelAction kind 0 (the plan's "pay" click) launches: the first commit's
 * CameraSetupCoroutine kind 2 (checkPayment), written here while that merged class is pending (its kind 0 is
 * camera2-pipe's camera open). [request] starts the payment of [plan] with the two consents; a paid answer sets
 * [paid], an unpaid one [pending]; a failure leaves its message in [error]; [requesting] is cleared either way.
 */
class PaymentRequestTask(
    private val request: Any?,
    private val plan: CameraInfo,
    private val offerAccepted: MutableState<Boolean>,
    private val recurringAccepted: MutableState<Boolean>,
    private val paid: MutableState<Boolean>,
    private val pending: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val requesting: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val block: suspend CoroutineScope.() -> Unit = {
        val result = (request as suspend (String, Boolean, Boolean, Boolean) -> Result<Boolean>)(
            plan.id, offerAccepted.value, recurringAccepted.value, true,
        )
        result.onSuccess { if (it) paid.value = true else pending.value = true }
        result.exceptionOrNull()?.let { error.value = it.message ?: "Не удалось перейти к оплате. Попробуй ещё раз." }
        requesting.value = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, continuation)
}
