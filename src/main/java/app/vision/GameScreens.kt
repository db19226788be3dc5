/*
 * Three mini-games drawn with Jetpack Compose, each inside showLabeled under a caption badge: a
 * tap-to-rise obstacle run, a swipe maze and a lane-catching game. The two timed games keep their
 * state in remembered Compose state and advance it in a LaunchedEffect loop keyed on gameOver,
 * stepping about every 16 ms. That loop calls onComplete after five points or onError on the first
 * failure. On failure showFailure covers the canvas, and its restart lambda resets the state and
 * clears gameOver last, which relaunches the loop. The maze is carved once per composition from a
 * seed and walked cell by cell through movePlayer.
 */
package app.vision

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera3.RoundedButton
import app.vision.GameThemeColors as AppTheme
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * The maze is BOARD_SIZE by BOARD_SIZE cells with coordinates 0..8. movePlayer tests the exit as
 * the literal MazeCell(8, 8), so both must change together.
 */
private const val BOARD_SIZE = 9

// Seeds for the maze generator
@JvmField
val PRIME_NUMBERS = listOf(104729, 130363, 155921, 181081, 207371, 233021, 260003, 287117, 314159, 340573, 367781, 395111, 422231, 449951, 478001)

/**
 * Obstacle run: a tap sets an upward speed, every tick adds a fixed downward pull, and one pipe
 * slides left. Each pipe passed scores a point, and five points completes the game. Leaving the
 * screen vertically or touching a pipe outside its gap fails it.
 */
@Composable
fun showActions(
    onComplete: () -> Unit,
    onError: () -> Unit
) {
    val playerY = remember { mutableFloatStateOf(0.5f) }
    val playerXVelocity = remember { mutableFloatStateOf(0f) }
    // Left edge of the pipe as a fraction of canvas width. It starts at 1.18, just off the right
    // side.
    val pipeXOffset = remember { mutableFloatStateOf(1.18f) }
    // Vertical centre of the gap, as a fraction of canvas height.
    val pipeGapSize = remember { mutableFloatStateOf(0.5f) }
    // Full height of the gap as a fraction of canvas height. Collision uses half of it on each
    // side of pipeGapSize.
    val jumpForce = remember { mutableFloatStateOf(0.2f) }
    // Distance the pipe moves left per tick, as a fraction of width.
    val gravity = remember { mutableFloatStateOf(0.0058f) }
    val score = remember { mutableIntStateOf(0) }
    val gameOver = remember { mutableStateOf(false) }
    val gameTicks = remember { mutableIntStateOf(0) }

    // Keyed on gameOver, so clearing it on restart cancels nothing but starts a fresh loop.
    // Setting it stops the loop through the early return.
    LaunchedEffect(gameOver.value) {
        if (gameOver.value) return@LaunchedEffect
        while (true) {
            delay(16)
            gameTicks.intValue++
            playerXVelocity.floatValue += 0.0009f
            // playerXVelocity is the vertical speed here. A tap sets -0.018 and each tick adds
            // 0.0009, so the player rises for 20 ticks, by 20×0.018 − 0.0009×210 = 0.171 of the
            // height, before falling again.
            playerY.floatValue += playerXVelocity.floatValue
            pipeXOffset.floatValue -= gravity.floatValue
            // The pipe is 0.12 wide, so below -0.12 it has fully left the screen and counts as
            // passed.
            if (pipeXOffset.floatValue < -0.12f) {
                score.intValue++
                if (score.intValue >= 5) {
                    onComplete()
                    return@LaunchedEffect
                }
                // Respawns the pipe off the right edge with a new gap position, gap height and
                // speed.
                animateValues(pipeXOffset, pipeGapSize, jumpForce, gravity)
            }
            // The player is drawn at x = 0.3 and the pipe spans [offset, offset + 0.12], so it
            // covers the player exactly when the offset is in 0.18..0.3.
            val insidePipe = pipeXOffset.floatValue in 0.18f..0.3f
            // Example: gap centre 0.5 and gap height 0.2 give a safe band of 0.4 to 0.6. Outside
            // that band, being inside the pipe is a collision.
            val insideGap = abs(playerY.floatValue - pipeGapSize.floatValue) < jumpForce.floatValue / 2f
            if (playerY.floatValue !in 0f..1f || (insidePipe && !insideGap)) {
                gameOver.value = true
                onError()
                return@LaunchedEffect
            }
        }
    }

    showLabeled("${score.intValue} / 5") {
        Canvas(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(gameOver.value) {
                        // pointerInput is keyed on gameOver, so the tap detector restarts with
                        // each new run.
                        detectTapGestures {
                            if (!gameOver.value) playerXVelocity.floatValue = -0.018f
                        }
                    },
        ) {
            // The gap edges convert from fractions to pixels. The top pipe is drawn down to gapTop
            // and the bottom pipe from gapBottom to the bottom edge.
            val gapTop = (pipeGapSize.floatValue - jumpForce.floatValue / 2f) * size.height
            val gapBottom = (pipeGapSize.floatValue + jumpForce.floatValue / 2f) * size.height
            val pipeX = pipeXOffset.floatValue * size.width
            val pipeWidth = size.width * 0.12f
            drawRect(Color(0xFF2E7D32), Offset(pipeX, 0f), Size(pipeWidth, gapTop))
            drawRect(Color(0xFF2E7D32), Offset(pipeX, gapBottom), Size(pipeWidth, size.height - gapBottom))
            drawDecoration(
                Offset(size.width * 0.3f, playerY.floatValue * size.height),
                size.minDimension * 0.05f,
                AppTheme.warningColor,
            )
        }
        // Drawn after the canvas, so it covers the playfield. The score badge from showLabeled is
        // composed later and stays on top.
        if (gameOver.value) {
            showFailure(score.intValue) {
                playerY.floatValue = 0.5f
                playerXVelocity.floatValue = 0f
                score.intValue = 0
                gameTicks.intValue = 0
                // The pipe is re-randomised rather than set back to its first values. gameOver is
                // cleared last, so the relaunched loop sees the reset state.
                animateValues(pipeXOffset, pipeGapSize, jumpForce, gravity)
                gameOver.value = false
            }
        }
    }
}

/**
 * Example ranges: the pipe starts at 1.12..1.30 of width, off-screen. The gap centre is 0.28..0.72
 * and the gap height 0.17..0.225. Even the extreme case 0.28 − 0.1125 = 0.1675 keeps the gap fully
 * on screen. Speed is 0.0054..0.0076 per tick.
 */
fun animateValues(pipeXOffset: MutableFloatState, pipeGapSize: MutableFloatState, jumpForce: MutableFloatState, gravity: MutableFloatState) {
    pipeXOffset.floatValue = 1.12f + (Random.nextFloat() * 0.18f)
    pipeGapSize.floatValue = 0.28f + (Random.nextFloat() * 0.44f)
    jumpForce.floatValue = 0.17f + (Random.nextFloat() * 0.055f)
    gravity.floatValue = 0.0054f + (Random.nextFloat() * 0.0022f)
}

/**
 * Full-size overlay at 86% black with a heading, the score out of five and a restart button that
 * runs onRestart.
 */
@Composable
fun showFailure(score: Int, onRestart: () -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.86f), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Игра не пройдена",
                color = AppTheme.warningColor,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "Ты набрал $score из 5 очков. Начни заново и попробуй ещё раз.",
                color = AppTheme.secondaryTextColor,
                textAlign = TextAlign.Center,
            )
            RoundedButton("Начать заново", onRestart)
        }
    }
}

/**
 * Rounded dark panel. The content is composed first and the caption badge after it, so the caption
 * sits above the content and any overlay the content draws.
 */
@Composable
fun showLabeled(text: String, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0xFF101012), RoundedCornerShape(26.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        Text(
            text = text,
            modifier =
                Modifier
                    .align(Alignment.TopCenter)
                    .padding(14.dp)
                    .background(Color.Black.copy(alpha = 0.48f), RoundedCornerShape(14.dp))
                    .padding(horizontal = 12.dp, vertical = 7.dp),
            color = AppTheme.warningColor,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Shows the maze with an exit caption and passes the board, the completion callback and the
 * remembered position and drag offsets to GameScreenContent.
 */
@Composable
fun showBoard(onComplete: () -> Unit) {
    // The maze is carved once with a seeded depth-first backtracker
    val board =
        remember {
            // One of the 15 listed seeds is picked at random. The seeded Random then makes the
            // carving reproducible for that seed, so only 15 distinct mazes can appear.
            val seed = PRIME_NUMBERS.random()
            val random = Random(seed)
            val grid =
                buildMap {
                    // Every cell starts with an empty set of open directions. Insertion order is
                    // kept until the final toSet copy.
                    for (y in 0 until BOARD_SIZE) for (x in 0 until BOARD_SIZE) put(MazeCell(x, y), LinkedHashSet<SwipeDirection>())
                }.toMutableMap()
            val visited = mutableSetOf(MazeCell(0, 0))
            val stack =
                ArrayDeque<MazeCell>().apply { addLast(MazeCell(0, 0)) }
            while (stack.isNotEmpty()) {
                // Depth-first backtracking: extend from the newest cell to a random unvisited
                // neighbour, or pop the cell when none is left.
                val cell = stack.last()
                val neighbor =
                    listOf(SwipeDirection.UP to MazeCell(cell.x, cell.y - 1), SwipeDirection.DOWN to MazeCell(cell.x, cell.y + 1), SwipeDirection.LEFT to MazeCell(cell.x - 1, cell.y), SwipeDirection.RIGHT to MazeCell(cell.x + 1, cell.y))
                        .filter { it.second.x in 0 until BOARD_SIZE && it.second.y in 0 until BOARD_SIZE && it.second !in visited }
                // Because the grid is connected, the loop visits every cell before the stack
                // empties. The passages therefore form a spanning tree, so (8, 8) is always
                // reachable from (0, 0) by exactly one path.
                if (neighbor.isEmpty()) {
                    stack.removeLast()
                    continue
                }
                val (dir, next) = neighbor.random(random)
                // Each passage is recorded on both cells: the forward direction here and its
                // opposite on the neighbour. movePlayer can therefore check moves from either
                // side.
                grid.getValue(cell).add(dir)
                grid.getValue(next).add(
                    when (dir) {
                        SwipeDirection.UP -> SwipeDirection.DOWN
                        SwipeDirection.DOWN -> SwipeDirection.UP
                        SwipeDirection.LEFT -> SwipeDirection.RIGHT
                        SwipeDirection.RIGHT -> SwipeDirection.LEFT
                    },
                )
                visited += next
                stack.addLast(next)
            }
            // The mutable sets are frozen into read-only sets, and the seed is kept with the
            // board.
            MazeBoard(grid.mapValues { it.value.toSet() }, seed)
        }
    val position = remember { mutableStateOf(MazeCell(0, 0)) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }

    showLabeled(
        text = "Выход ⏰",
    ) {
        // The first commit's board (GameScreenContent kind 0): its swipes through PointerGestureHandler (PointerStateLambda
        // starts a drag, b3.o0_2 sums it, DispatchAction kind 4 moves), its drawing through DispatchLambda kind 14.
        GameScreenContent(board, { onComplete() }, b3.p1_2.of(offsetX), b3.p1_2.of(offsetY), b3.j1_2.of(position), 0)
            .invoke(this, b3.m0_2.wrap(currentComposer), 0)
    }
}

/**
 * Catching game: an orb rises in one of three lanes, and the player taps a lane to move the ring.
 * When the orb reaches the ring row, a matching lane scores and speeds the next orb, while a
 * mismatch ends the game.
 */
@Composable
fun showResult(
    onComplete: () -> Unit,
    onError: () -> Unit
) {
    // Vertical position as a fraction of height. It starts at 1.22, below the visible area.
    val orbY = remember { mutableFloatStateOf(1.22f) }
    val orbVelocity = remember { mutableFloatStateOf(0f) }
    val ringY = remember { mutableFloatStateOf(0f) }
    val ringSpeed = remember { mutableFloatStateOf(0.0096f) }
    val score = remember { mutableIntStateOf(0) }
    val gameOver = remember { mutableStateOf(false) }
    val gameTicks = remember { mutableIntStateOf(0) }
    val orbLane = remember { mutableIntStateOf(0) }
    val ringLane = remember { mutableIntStateOf(0) }
    val missCount = remember { mutableIntStateOf(0) }

    LaunchedEffect(gameOver.value) {
        if (gameOver.value) return@LaunchedEffect
        while (true) {
            delay(16)
            gameTicks.intValue++
            ringY.floatValue = (gameTicks.intValue % 60) / 60f
            orbVelocity.floatValue = ringSpeed.floatValue
            // At the starting speed of 0.0096, the orb needs ceil((1.22 − 0.15) / 0.0096) = 112
            // ticks to reach the ring row. Each catch adds 0.0008 to that speed.
            orbY.floatValue -= orbVelocity.floatValue
            // 0.15 is the ring's drawn row, so the lane comparison happens as the orb reaches it.
            if (orbY.floatValue <= 0.15f) {
                if (orbLane.intValue == ringLane.intValue) {
                    score.intValue++
                    if (score.intValue >= 5) {
                        onComplete()
                        return@LaunchedEffect
                    }
                    ringSpeed.floatValue += 0.0008f
                } else {
                    missCount.intValue++
                    gameOver.value = true
                    onError()
                    return@LaunchedEffect
                }
                // After a catch, the orb restarts below the screen in a random lane from 0 to 2.
                orbY.floatValue = 1.22f
                orbLane.intValue = Random.nextInt(3)
            }
        }
    }

    showLabeled("${score.intValue} / 5") {
        Canvas(
            modifier =
                Modifier
                    .fillMaxSize()
                    .pointerInput(gameOver.value) {
                        // The tap x maps to a lane. A tap at 0.7 of the width gives 2.1, which
                        // becomes lane 2. coerceIn keeps a tap on the exact right edge, where the
                        // value is 3, inside the range.
                        detectTapGestures { tap ->
                            if (!gameOver.value) ringLane.intValue = (tap.x / size.width * 3).toInt().coerceIn(0, 2)
                        }
                    },
        ) {
            val laneWidth = size.width / 3
            drawCircle(
                Color.White.copy(alpha = 0.3f + 0.4f * ringY.floatValue),
                laneWidth * 0.3f,
                Offset((ringLane.intValue + 0.5f) * laneWidth, size.height * 0.15f),
            )
            drawDecoration(
                Offset((orbLane.intValue + 0.5f) * laneWidth, orbY.floatValue * size.height),
                laneWidth * 0.2f,
                AppTheme.warningColor,
            )
        }
        if (gameOver.value) {
            showFailure(score.intValue) {
                orbY.floatValue = 1.22f
                orbVelocity.floatValue = 0f
                ringY.floatValue = 0f
                ringSpeed.floatValue = 0.0096f
                score.intValue = 0
                gameTicks.intValue = 0
                orbLane.intValue = 0
                ringLane.intValue = 0
                missCount.intValue = 0
                gameOver.value = false
            }
        }
    }
}

/**
 * Moves one cell only when the current cell has an open passage in that direction, so an illegal
 * swipe is ignored. Because of that, the position always stays a key in passages, which keeps
 * getValue from failing.
 */
fun movePlayer(
        board: MazeBoard,
        onWin: () -> Unit,
        position: MutableState<MazeCell>,
        direction: SwipeDirection) {
    if (direction in board.passages.getValue(position.value)) {
        position.value =
            position.value.let {
                when (direction) {
                    SwipeDirection.UP -> it.copy(y = it.y - 1)
                    SwipeDirection.DOWN -> it.copy(y = it.y + 1)
                    SwipeDirection.LEFT -> it.copy(x = it.x - 1)
                    SwipeDirection.RIGHT -> it.copy(x = it.x + 1)
                }
            }
        // onWin fires once per arrival at the bottom-right corner. Leaving and re-entering the
        // corner fires it again.
        if (position.value == MazeCell(8, 8)) {
            onWin()
        }
    }
}

// Draws a small clock icon: rim, face, two hands and two bells on top
fun DrawScope.drawDecoration(
    center: Offset,
    size: Float,
    accent: Color,
) {
    // Every size is a multiple of size: a faint halo at 1.35×, the rim at 1×, and a dark face at
    // 0.78× that leaves a ring of width 0.22×.
    drawCircle(accent.copy(alpha = 0.18f), size * 1.35f, center)
    drawCircle(accent, size, center)
    drawCircle(Color(0xFF111113), size * 0.78f, center)
    val handWidth = size * 0.1f
    // Hour hand straight up, 0.45 of size long. The minute hand points right and slightly down,
    // and a dot covers the joint.
    drawLine(accent, center, Offset(center.x, center.y - 0.45f * size), handWidth)
    drawLine(accent, center, Offset(center.x + 0.38f * size, center.y + 0.08f * size), handWidth)
    drawCircle(accent, handWidth, center)
    // The two bell strokes mirror each other about the centre line, starting above the rim and
    // slanting outward.
    val bellWidth = size * 0.14f
    drawLine(
        accent,
        Offset(center.x - size * 0.52f, center.y - size * 0.76f),
        Offset(center.x - size * 0.92f, center.y - size * 1.02f),
        bellWidth,
    )
    drawLine(
        accent,
        Offset(center.x + size * 0.52f, center.y - size * 0.76f),
        Offset(center.x + size * 0.92f, center.y - size * 1.02f),
        bellWidth,
    )
}

/** showBoard and showFailure as the decompiled callers (ObjectActionCallback, GameSurfaceContent) call them. */
fun showBoard(onComplete: Function0<*>, composer: b3.m0_2, changed: Int) = runComposable(composer) { showBoard { onComplete() } }

/**
 * Adapts the composer-taking signature to the composable showFailure, invoking onRestart for the
 * restart button.
 */
fun showFailure(score: Int, onRestart: Function0<*>, composer: b3.m0_2, changed: Int) = runComposable(composer) { showFailure(score) { onRestart() } }
