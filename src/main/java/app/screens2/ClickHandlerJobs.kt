package app.screens2

import app.alarm.store.j1_2
import app.screens.PaymentVerifier
import app.screens.PaymentVerifyMode
import app.settings.AutoRenewToggle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import network.SubscriptionResult

/**
 * The coroutines ClickHandler launches, over the first commit's Kotlin forms of the two (its compiled calls
 * build their suspend lambdas): kind 0 checks the payment through PaymentVerifier (one series of tries, as the
 * paywall's "Проверить оплату" runs it), kind 1 switches auto-renewal off through AutoRenewToggle.
 */
@Suppress("UNCHECKED_CAST")
object ClickHandlerJobs {
    @JvmStatic
    fun paymentCheck(poll: zd.c_2, enabled: j1_2<*>, processing: j1_2<*>, error: j1_2<*>, paid: j1_2<*>): suspend CoroutineScope.() -> Unit = {
        PaymentVerifier({ call(poll) as SubscriptionResult? }, enabled as j1_2<Boolean>, processing as j1_2<Boolean>,
            error as j1_2<String?>, paid as j1_2<Boolean>, PaymentVerifyMode.SINGLE_SHOT).run()
    }

    @JvmStatic
    fun autoRenewalOff(request: zd.c_2, busy: j1_2<*>, status: j1_2<*>, error: j1_2<*>): suspend CoroutineScope.() -> Unit = {
        AutoRenewToggle(false, busy as j1_2<Boolean>, status as j1_2<SubscriptionResult?>, error as j1_2<String?>) {
            call(request) as Result<SubscriptionResult>
        }
    }

    /** Calls a suspend function that the decompiled code holds as a raw Function1 over its continuation. */
    private suspend fun call(function: zd.c_2): Any? = suspendCoroutineUninterceptedOrReturn { c -> function.invoke(c) }
}
