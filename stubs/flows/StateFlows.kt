/** MutableStateFlow(value) under the name app/alarm/ObjectWrapper.kt (kind 29) uses. */
package flows

import kotlinx.coroutines.flow.MutableStateFlow

object StateFlows {
    fun <T> of(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
