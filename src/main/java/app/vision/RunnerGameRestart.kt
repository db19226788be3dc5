/*
 * Resets the runner game's shared state for a fresh round. It is a plain () -> Unit, so it can be
 * handed over directly as a callback.
 */
package app.vision

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.random.Random

class RunnerGameRestart(
    private val obstacleX: MutableFloatState,
    private val verticalSpeed: MutableFloatState,
    private val score: MutableIntState,
    private val isGameOver: MutableState<Boolean>,
    private val jumpTicks: MutableIntState,
    private val coinCount: MutableIntState,
    private val stageIndex: MutableIntState,
    private val gravity: MutableFloatState,
    private val jumpSpeed: MutableFloatState,
) : () -> Unit {
    override operator fun invoke() {
        obstacleX.floatValue = 0f
        verticalSpeed.floatValue = 0f
        score.intValue = 0
        isGameOver.value = false
        jumpTicks.intValue = 0
        coinCount.intValue = 0
        stageIndex.intValue = 0
        // These are the same values RunnerGameLoop assigns to height and gravity on a respawn: a
        // random 1.18 to 1.52, then 0.0096.
        gravity.floatValue = 1.18f + (Random.nextFloat() * 0.34f)
        jumpSpeed.floatValue = 0.0096f
    }
}
