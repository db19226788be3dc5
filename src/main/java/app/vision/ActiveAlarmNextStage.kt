/*
 * Packages a stage transition as a no-argument function. The constructor captures the alarm
 * screen's shared Compose state holders, coroutine scope, scenario, timing values and callback,
 * and each invocation hands them to nextStage, so repeated calls act on the same live holder
 * objects.
 */
package app.vision

import ah.AlarmScenario
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication
import app.sound.AudioMixer

class ActiveAlarmNextStage(
    val scope: CoroutineScope,
    val stageState: MutableState<*>,
    val attemptCount: MutableIntState,
    val elapsedState: MutableLongState,
    val application: MilevikApplication,
    val stepState: MutableIntState,
    val wrongCountState: MutableIntState,
    val resultState: MutableState<*>,
    val signalActions: AlarmSignalActions?,
    val audioMixer: AudioMixer?,
    val scenario: AlarmScenario,
    val startedAt: Long,
    val isFinal: Boolean,
    val onFinished: Function1<*, *>,
    val timeLeftState: MutableLongState,
    val pendingAnswer: MutableState<*>,
    val pendingStage: MutableState<*>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Arguments go in constructor order, scope through pendingStage, so reordering either list
        // means matching nextStage's parameters.
        nextStage(
            scope,
            stageState,
            attemptCount,
            elapsedState,
            application,
            stepState,
            wrongCountState,
            resultState,
            signalActions,
            audioMixer,
            scenario,
            startedAt,
            isFinal,
            onFinished,
            timeLeftState,
            pendingAnswer,
            pendingStage
        )
    }
}
