/*
 * Draws two small glow circles on a Compose DrawScope, with their horizontal positions driven by
 * an animated value, and registers a deck lifecycle observer inside a disposable effect.
 * DrawGlowBackground reads both State values on every draw call, so the circles follow the
 * animation frame by frame. RegisterDeckObserver builds a new observer each time the effect runs
 * and returns a DisposeHandle that carries the entry, the number 7 and that observer.
 */
package app.screens

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.deck.ui.DeckLifecycleObserver
import app.ui.theme.AppTheme
import m9.a
import m9.g0
import m9.j
import photo.ui.DisposeHandle
import y3.drawCircle
import y3.s_2

internal class DrawGlowBackground(
    private val glowEnabled: Boolean,
    private val alphaState: State<Float>,
    private val scaleState: State<Float>
) : functions.Function1 {
    override fun invoke(scope: Any?): Any {
        scope as DrawScope
        // When glow is off, nothing is drawn, and the lambda still returns Unit.
        if (glowEnabled) {
            val glowAlpha = alphaState.value.toFloat()
            val pulse = scaleState.value.toFloat()
            val primaryGlow = s_2.b(glowAlpha, s_2.c)
            // The secondary colour uses a fixed 0.8 instead of the animated alpha, so only the
            // primary glow fades with alphaState.
            val secondaryGlow = s_2.b(0.8f, AppTheme.accentColor)
            // The radii are converted from dp to pixels with the scope's own density, so they
            // scale with the screen.
            val primaryRadius = with(scope) { 2.2.dp.toPx() }
            val secondaryRadius = with(scope) { 1.5.dp.toPx() }
            // The two x factors always add up to 1.0, so the circles mirror each other about the
            // vertical centre line; with pulse 0.5 the primary sits at 0.63 of the width and the
            // secondary at 0.37.
            val primaryCenter = Offset(
                x = scope.size.width * (0.48f + (pulse * 0.3f)),
                y = scope.size.height * 0.24f
            )
            val secondaryCenter = Offset(
                x = scope.size.width * (0.52f - (pulse * 0.3f)),
                y = scope.size.height * 0.72f
            )

            scope.drawCircle(primaryGlow, primaryRadius, primaryCenter)
            scope.drawCircle(secondaryGlow, secondaryRadius, secondaryCenter)
        }
        return Unit
    }
}

internal class RegisterDeckObserver(
    private val entries: List<*>,
    private val entry: j,
    private val enabled: Boolean
) : Function1<DisposableEffectScope, DisposeHandle> {
    override fun invoke(scope: DisposableEffectScope): DisposeHandle {
        // A fresh observer is created on every effect run, so it is never shared between
        // registrations.
        val observer = DeckLifecycleObserver(entries, entry, enabled)
        entry.g0.j.a(observer)
        return DisposeHandle(entry, 7, observer)
    }
}
