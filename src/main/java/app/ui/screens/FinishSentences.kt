package app.ui.screens

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The end of a news episode's reading (StepCallbackRef, after its last sentence): while the screen is still shown
 * ([screenActive]), the camera's recording ([recording], a d1.l0_2) stops; its Finalize event hands the clip to the
 * render (RecordingEventHandler).
 */
suspend fun finishSentences(screenActive: AtomicBoolean, recording: MutableState<*>) {
    if (!screenActive.get()) return
    (recording.value as d1.l0_2?)?.stop()
}
