/*
 * Maps the server's authorization answer onto an access state: a granted response, a paywall for
 * known blocking reasons, or a blocked state with a user-facing message.
 */
package app.access

import network.AccessAuthorizeResult

internal object AccessResolver {
    private val blockingCodes =
        setOf(
            "subscription_required",
            "trial_activation_required",
            "free_test_limit_reached",
        )

    fun resolveAccess(response: AccessAuthorizeResult): AccessState {
        val reason = response.reason

        return when {
            // allowed is checked first, so any reason sent with an allowed response is ignored.
            response.allowed ->
                Granted
            reason in blockingCodes ->
                PaywallAccess(reason)
            reason == "service_shutdown" ->
                BlockedAccess("Сервис временно недоступен")
            else ->
                BlockedAccess("Не удалось подтвердить доступ")
        }
    }
}
