/*
 * Acts only when the captured flag holds exactly true. Config 0 loads preferences inside the
 * caller's coroutine, and any other value starts alarm rescheduling in the view model's own scope.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlagObserverCoroutine(
    private val controller: MainViewModel,
    private val token: b3.j1_2<Boolean>,
    val config: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (token.value == true) {
            when (config) {
                0 -> controller.loadPreferences()
                else -> controller.viewModelScope.launch { AlarmsLaunchLambda(6, controller).invokeRescheduleAlarms(this) }
            }
        }
    }
}
