/*
 * Wraps a call to recordStageError as a no-argument function object, so it can be passed as a
 * callback with its scope, states, counters and application.
 */
package app.vision

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

class ActiveAlarmStageAction(val scope: CoroutineScope, val stage: MutableIntState, val message: MutableState<String?>, val attempts: MutableIntState, val application: MilevikApplication, val errors: MutableIntState, val kind: Int) : () -> Unit {
    override operator fun invoke() {
        recordStageError(scope, stage, message, attempts, application, errors)
    }
}
