/*
 * Runs a tick about every 16 ms that mutates shared Compose state. lives counts down, velocity
 * rises and falls after an auto-start, and height drops by gravity. A collision check calls onHit
 * and sets gameOver. Falling below the floor five times calls onMiss. The loop ends on
 * cancellation, on gameOver, or on that fifth miss.
 */
package app.vision

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.random.Random

class RunnerGameLoop(
    private val onHit: () -> Unit,
    private val onMiss: () -> Unit,
    private val gameOver: MutableState<Boolean>,
    private val lives : MutableIntState,
    private val lastCount: MutableIntState,
    private val currentCount: MutableIntState,
    private val velocity: MutableFloatState,
    private val velocityDelta: MutableFloatState,
    private val height: MutableFloatState,
    private val gravity: MutableFloatState,
    private val missCount: MutableIntState,
    private val bestScore: MutableIntState
    ) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            if (gameOver.value) break
            delay(16)
            // ---- Общая физика/логика без рендера ----
            if (lives.intValue > 0) {
                // lives works as a tick countdown. While it is above zero, the auto-start below
                // cannot fire.
                lives.intValue = lives.intValue - 1
            }

            // Авто-старт после смены счётчика
            val newLayer = lastCount.intValue != currentCount.intValue
            // Fires only at rest, with the countdown done and the counters different. Syncing
            // currentCount makes it fire once per change, and setting lives to 12 blocks another
            // start for 12 ticks.
            if (velocity.floatValue <= 0.0005f
                && velocityDelta.floatValue == 0f
                && lives.intValue == 0
                && newLayer
            ) {
                velocityDelta.floatValue = 0.0105f
                lives.intValue = 12
                currentCount.intValue = lastCount.intValue
            }

            // Гравитация
            height.floatValue -= gravity.floatValue

            // Инерция
            if (velocity.floatValue > 0f || velocityDelta.floatValue > 0f) {
                // The delta starts at 0.0105 and shrinks by 0.00048 per tick, turning negative
                // after 22 ticks. Velocity climbs until then, falls back, and is clamped to 0
                // together with the delta.
                velocity.floatValue += velocityDelta.floatValue
                velocityDelta.floatValue -= 0.00048f
                if (velocity.floatValue <= 0f) {
                    velocity.floatValue = 0f
                    velocityDelta.floatValue = 0f
                }
            }

            // Коллизия
            val yu = 0.84f - velocity.floatValue
            val obsDown = height.floatValue < 0.275f
            val obsUp = height.floatValue + 0.136f > 0.185f

            val yu2 = yu
            val obsUp2 = obsUp
            val obsDown2 = obsDown

            // A hit needs height between 0.049 and 0.275 and velocity under 0.065, because 0.84
            // minus velocity must exceed 0.775.
            if (obsDown2 && obsUp2 && yu2 > 0.775f) {
                bestScore.intValue = missCount.intValue
                gameOver.value = true
                onHit()
            } else if (height.floatValue + 0.136f < -0.08f) {

                // Height below -0.216 counts as a miss. On a respawn, height is reset to 1.18–1.52
                // and gravity to 0.0096, so it takes about 94 ticks to fall back to 0.275.
                missCount.intValue = missCount.intValue + 1
                if (missCount.intValue >= 5) {
                    onMiss()
                    break
                }
                height.floatValue = 1.18f + (Random.nextFloat() * 0.34f)
                gravity.floatValue = 0.0096f
            }
        }
    }

}
