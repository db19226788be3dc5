package app.alarmui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.news.RecordingPhase

/**
 * The answer to the news episode screen's camera and microphone request (kind 1): with both granted the screen is
 * READY and the camera is bound again ([bindKey]); otherwise the screen shows the error with its retry.
 */
class LauncherCallbacks(
    private val onError: zd.a_2,
    private val hasPermissions: MutableState<Any?>,
    private val phase: MutableState<Any?>,
    private val bindKey: MutableIntState,
    private val errorMessage: MutableState<Any?>,
    private val kind: Int,
) : zd.c_2 {
    override fun invoke(result: Any?): Any {
        val granted = (result as Map<*, *>).values.all { it == true } && result.isNotEmpty()
        hasPermissions.value = granted
        if (granted) {
            errorMessage.value = null
            phase.value = RecordingPhase.READY
            bindKey.intValue = bindKey.intValue + 1
        } else {
            errorMessage.value = "Разреши доступ к камере и микрофону, чтобы записать выпуск"
            phase.value = RecordingPhase.ERROR
            onError.invoke()
        }
        return Unit
    }
}
