/*
 * Builds a full-size game surface that takes pointer input through a TapHandler and draws through
 * a SparkleCanvasDrawer. While visibleState is true, it also shows a failure view with
 * heightState's value as the score and a restart action. All three handler objects are created on
 * the first pass and reused afterwards, each holding the state holder instances it was built with.
 */
package app.vision

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui.TapHandler

class GameSurfaceContent(
    val visibleState: MutableState<Boolean>,
    val onTap: MutableIntState,
    val onPress: b3.p1_2,
    val onRelease: b3.p1_2,
    val heightState: MutableIntState,
    val touchState: b3.p1_2,
    val dragState: MutableIntState,
    val scaleState: MutableIntState,
    val selectedIndexState: MutableIntState,
    val onSelect: b3.p1_2
) : (c2.u_2, b3.m0_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: c2.u_2, composer: b3.m0_2, changed: Int) {
        // Drawing is skipped, with only composer.S() run, when changed masked with 0x11 is 16 and
        // composer.B() returns true.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.S()
        } else {
            val fillMaxSize = c2.o1_2.c
            val visible = visibleState.value
            composer.X(-1633490746)
            var pointerHandler = composer.M()
            val empty = b3.m_2.a
            // Only the empty marker is checked here, as for the drawer and restart action below,
            // so input changes never rebuild these objects.
            if (pointerHandler === empty) {
                pointerHandler = TapHandler(visibleState, 3, onTap)
                composer.h0(pointerHandler)
            }
            val handler = pointerHandler as PointerInputEventHandler
            composer.p(false)
            // The modifier takes the current visible value together with the cached handler.
            val pointerModifier = l4.j0_2.b(fillMaxSize, visible, handler)

            composer.X(-1224400529)
            var drawer = composer.M()
            if (drawer === empty) {
                drawer = SparkleCanvasDrawer(onPress, onRelease, 1)
                composer.h0(drawer)
            }
            val drawContent = drawer as (Any?) -> Unit
            composer.p(false)
            x1.n_2.b(pointerModifier, drawContent, composer, 48)

            if (visibleState.value) {
                val score = heightState.intValue
                composer.X(-1224400529)
                var restart = composer.M()
                if (restart === empty) {
                    // RunnerGameRestart receives every holder passed to this class except
                    // heightState, which only supplies the score shown.
                    val restartAction = RunnerGameRestart(
                        onRelease,
                        touchState,
                        dragState,
                        visibleState,
                        onTap,
                        scaleState,
                        selectedIndexState,
                        onPress,
                        onSelect
                    )
                    composer.h0(restartAction)
                    restart = restartAction
                }
                val onRestart = restart as () -> Unit
                composer.p(false)
                showFailure(score, onRestart, composer, 432)
            }
        }
    }
}
