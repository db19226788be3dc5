/*
 * Reloads profile, subscription config, access flag and subscription status one after another,
 * storing each result in its Compose state. Failed Results become null instead of throwing,
 * although an exception from fetchProfile is not caught.
 */
package app.screens

import androidx.compose.runtime.MutableState
import ah.AlarmScenario
import network.ConfigResult
import network.SubscriptionResult

internal data class SubscriptionStatusLoader(
    val fetchProfile: suspend (Long?) -> AlarmScenario?,
    val accountId: Long,
    val fetchSubscription: suspend () -> Result<ConfigResult>,
    val fetchAccessFlag: suspend () -> Result<Boolean>,
    val fetchStatus: suspend () -> Result<SubscriptionResult>,
    val profileState: MutableState<AlarmScenario?>,
    val subscriptionState: MutableState<ConfigResult?>,
    val accessState: MutableState<Boolean?>,
    val loadingState: MutableState<Boolean>,
    val activeState: MutableState<Boolean>,
) {
    suspend fun refresh() {
        profileState.value = fetchProfile(accountId)
        subscriptionState.value = fetchSubscription().getOrNull()
        accessState.value = fetchAccessFlag().getOrNull()
        // loadingState is set to true only after the first three fetches and before the status
        // fetch, and it is never reset here.
        loadingState.value = true
        val status = fetchStatus().getOrNull()
        // A null status never matches the list, so activeState is left alone; this code only ever
        // sets it to true, never back to false.
        if (status?.status in listOf("trial", "active", "past_due", "grace")) {
            activeState.value = true
        }
    }
}
