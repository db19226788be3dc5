/*
 * Captures the coroutine scope, alarm data, callbacks and Compose state holders when it is built,
 * so that finishing the active alarm can later be triggered with a bare call to the instance.
 */
package app.vision

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import ah.AlarmScenario
import app.sound.AudioMixer
import ru.milevik.app.MilevikApplication
import kotlinx.coroutines.CoroutineScope

class ActiveAlarmFinisher(
    private val scope: CoroutineScope,
    private val isFinished: MutableState<Boolean>,
    private val signalActions: AlarmSignalActions?,
    private val scenario: AudioMixer?,
    private val app: MilevikApplication,
    private val alarm: AlarmScenario,
    private val startTime: Long,
    private val repeat: Boolean,
    private val onTerminate: (AudioMixer) -> Unit,
    private val elapsed: MutableLongState,
    private val stageIndex: MutableIntState,
    private val isVisible: MutableState<Boolean>
) {
    /**
     * Passes each captured value to finishActiveAlarm unchanged and in constructor order. The
     * state holders are shared references, so any writes that function makes show up in the
     * caller's Compose state.
     */
    operator fun invoke() {
        finishActiveAlarm(
            scope,
            isFinished,
            signalActions,
            scenario,
            app,
            alarm,
            startTime,
            repeat,
            onTerminate,
            elapsed,
            stageIndex,
            isVisible)
    }
}
