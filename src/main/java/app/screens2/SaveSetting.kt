/*
 * Sends one boolean setting through a repository function that takes three optional flags and
 * writes the outcome into the given state holders. The value goes into the slot chosen by variant,
 * and the other two slots get null.
 */
package app.screens2

import app.alarm.store.j1_2
import network.UserResult
import uistate.setInProgress
import uistate.setSending

// Сохраняет одну из настроек (email-рассылка, push-рассылка, аналитика)
// и обновляет состояния экрана по результату.
suspend fun saveSetting(
    variant: Int,
    repository: suspend (Boolean?, Boolean?, Boolean?) -> Result<UserResult>,
    enabled: Boolean,
    resultState: j1_2<UserResult?>,
    errorState: j1_2<String?>,
    sendingState: j1_2<Boolean>,
    progressState: j1_2<Boolean>,
) {
    // For example, variant 1 with enabled=false calls repository(null, false, null).
    val result = when (variant) {
        0 -> repository(enabled, null, null)
        1 -> repository(null, enabled, null)
        else -> repository(null, null, enabled)
    }
    // On success, the returned user replaces resultState and any earlier error is cleared.
    // sendingState is left untouched.
    result.onSuccess { it: UserResult ->
        resultState.value = it
        errorState.value = null
    }
    // On failure, resultState keeps its previous value.
    result.onFailure { _: Throwable ->
        setSending(sendingState, false)
        errorState.value = when (variant) {
            0 -> "Не удалось изменить email-рассылку"
            1 -> "Не удалось изменить push-рассылку"
            else -> "Не удалось изменить настройку аналитики"
        }
    }
    // This runs after either branch, so progress is cleared whatever the outcome.
    setInProgress(progressState, false)
}
