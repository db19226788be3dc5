/*
 * Forwards a toggle request to loadSubscriptionStatus, passing the three state holders and the
 * suspend request unchanged. Only the message argument depends on the requested state.
 */
package app.settings

import app.util2.loadSubscriptionStatus
import app.alarm.store.j1_2
import network.SubscriptionResult

/**
 * Switches auto-renewal on or off, using the error message that matches the requested state.
 */
suspend fun AutoRenewToggle(
    enabled: Boolean,
    mutableState: j1_2<Boolean>,
    mutableState2: j1_2<SubscriptionResult?>,
    mutableState3: j1_2<String?>,
    function1: suspend () -> Result<SubscriptionResult>
) {
    // enabled never reaches function1, so the caller's lambda alone decides which state is
    // requested; this flag only picks the text.
    if (enabled) {
        loadSubscriptionStatus(
            mutableState,
            mutableState2,
            mutableState3,
            "Не удалось включить автопродление",
            function1
        )
    } else {
        // Same call as the enabled branch, apart from the message.
        loadSubscriptionStatus(
            mutableState,
            mutableState2,
            mutableState3,
            "Не удалось отключить автопродление",
            function1
        )
    }
}
