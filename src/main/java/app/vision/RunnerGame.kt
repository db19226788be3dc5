package app.vision

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
        // The first commit's board: its tap input (app.ui.TapHandler), its drawing (SparkleCanvasDrawer) and, once the
        // round is over, the failure view with its restart (RunnerGameRestart).
        GameSurfaceContent(
            gameOver, taps, b3.p1_2.of(bedX), b3.p1_2.of(jump), finalScore, b3.p1_2.of(jumpSpeed), jumped, handledTaps, cooldown,
            b3.p1_2.of(bedSpeed),
        ).invoke(this, b3.m0_2.wrap(currentComposer), 0)
    }
}
