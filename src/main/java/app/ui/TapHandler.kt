package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The runner's tap input (GameSurfaceContent builds it as kind 3): while the round is not over, each tap is counted
 * in [taps], which the game loop (RunnerGameLoop) turns into jumps.
 */
class TapHandler(
    private val gameOver: MutableState<Boolean>,
    private val kind: Int,
    private val taps: MutableIntState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        check(kind == 3) { "TapHandler kind $kind" }
        detectTapGestures { if (!gameOver.value) taps.intValue++ }
    }
}
