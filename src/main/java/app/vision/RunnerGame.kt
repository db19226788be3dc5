package app.vision

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.random.Random

/**
 * The runner game ("Перепрыгнуть 5 кроватей"), whose Kotlin source is missing; written from its
 * content lambda (GameSurfaceContent), its loop (RunnerGameLoop) and its restart (RunnerGameRestart):
 * a tap makes the figure jump; a bed that reaches the figure ends the game ([onError]), five beds
 * jumped over end it won ([onComplete]). The failure view offers a new round.
 */
@Composable
fun showRunner(onComplete: () -> Unit, onError: () -> Unit) {
    val gameOver = remember { mutableStateOf(false) }
    val cooldown = remember { mutableIntStateOf(0) }
    val taps = remember { mutableIntStateOf(0) }
    val handledTaps = remember { mutableIntStateOf(0) }
    val jump = remember { mutableFloatStateOf(0f) }
    val jumpSpeed = remember { mutableFloatStateOf(0f) }
    val bedX = remember { mutableFloatStateOf(1.18f + Random.nextFloat() * 0.34f) }
    val bedSpeed = remember { mutableFloatStateOf(0.0096f) }
    val jumped = remember { mutableIntStateOf(0) }
    val finalScore = remember { mutableIntStateOf(0) }

    LaunchedEffect(gameOver.value) {
        if (gameOver.value) return@LaunchedEffect
        RunnerGameLoop(
            onError, onComplete, gameOver, cooldown, taps, handledTaps, jump, jumpSpeed, bedX, bedSpeed, jumped,
            finalScore,
        ).run(this)
    }

    showLabeled("${jumped.intValue} / 5") {
        val drawer = remember { SparkleCanvasDrawer(b3.p1_2.of(bedX), b3.p1_2.of(jump), 1) }
        Canvas(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(gameOver.value) {
                        detectTapGestures {
                            if (!gameOver.value) taps.intValue++
                        }
                    },
        ) { drawer(this) }
        if (gameOver.value) {
            showFailure(
                finalScore.intValue,
                remember {
                    RunnerGameRestart(jump, jumpSpeed, jumped, gameOver, taps, handledTaps, cooldown, bedX, bedSpeed)
                }::invoke,
            )
        }
    }
}
