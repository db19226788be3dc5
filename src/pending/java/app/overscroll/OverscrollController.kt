/*
 * Drives edge effects from drag and fling input for a container whose size is pushed in through
 * updateSize, which every pull and fling reads. Each pull method turns a drag delta into a
 * fraction of the container size plus a touch position from relativeOffset, then reports how much
 * it consumed. performFling lets stretched edges take velocity first and passes the rest to the
 * caller's fling. It then feeds whatever the fling did not use to the matching edge and finally
 * releases the effects. Any step that leaves an effect unfinished writes invalidateTrigger so
 * readers of that state redraw.
 */
package app.overscroll

import android.content.Context
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import gestures.PointerHandler
import layout.Padding
import media.pipeline.EdgeEffects
import pointer.PointerInputNode
import kotlin.math.roundToInt

// Overscroll-контроллер поверх `media.pipeline.EdgeEffects`: тянет края при
// скролле, поглощает остаток скорости после флинга и отпускает эффекты.
// На API 31+ используется расстояние растяжения, ниже — обычный onPull/onAbsorb.
class OverscrollController(
    context: Context,
    val density: Density,
    glowColor: Color,
    padding: Padding,
) {
    // Позиция указателя; пока не задана — берётся центр контейнера.
    var pendingOffset: Offset = Offset.Unspecified
    /**
     * Built with the glow colour as an ARGB int; updateSize resizes its effects and the pull and
     * fling methods obtain them from it.
     */
    val edgeEffects: EdgeEffects = EdgeEffects(context, glowColor.toArgb())

    // neverEqualPolicy: каждая запись Unit вызывает перерисовку.
    val invalidateTrigger = mutableStateOf(Unit, neverEqualPolicy())
    val enabled: Boolean = true
    /**
     * Reset to false once the caller's fling in performFling has returned.
     */
    var animating: Boolean = false
    var size: Size = Size.Zero
    var prevSize: Long = -1L
    val flingDecay: FlingDecay

    init {
        // On API 31 and above FlingDecay gets no padding; below that the padding is passed as
        // well.
        val pointerInput = PointerInputNode(PointerHandler(5, this))
        flingDecay = if (Build.VERSION.SDK_INT >= 31) {
            FlingDecay(pointerInput, this, edgeEffects)
        } else {
            FlingDecay(pointerInput, this, edgeEffects, padding)
        }
    }

    // Отпускает четыре основных эффекта; перерисовка нужна,
    // если хотя бы один из них ещё не завершился.
    fun releaseEffects() {
        // The flag only grows through OR, so one unfinished effect among the four is enough for a
        // redraw, and an absent effect leaves it unchanged.
        var needsInvalidation = false
        edgeEffects.topEffect?.let {
            it.onRelease()
            needsInvalidation = !it.isFinished
        }
        edgeEffects.bottomEffect?.let {
            it.onRelease()
            needsInvalidation = !it.isFinished || needsInvalidation
        }
        edgeEffects.startEffect?.let {
            it.onRelease()
            needsInvalidation = !it.isFinished || needsInvalidation
        }
        edgeEffects.endEffect?.let {
            it.onRelease()
            needsInvalidation = !it.isFinished || needsInvalidation
        }
        if (needsInvalidation) {
            invalidate()
        }
    }

    // Сначала растянутые края поглощают скорость, остаток уходит во флинг;
    // то, что флинг не израсходовал, отдаётся краям через onAbsorb.
    suspend fun performFling(velocity: Velocity, ownerRef: suspend (Velocity) -> Velocity) {
        // With an empty container the whole velocity goes straight to the caller's fling, and no
        // effect absorbs it or is released.
        if (size.isEmpty()) {
            ownerRef(velocity)
            return
        }

        val startStretched = EdgeEffects.isStretched(edgeEffects.startEffect)
        // An edge absorbs only while stretched and only for velocity heading toward its own side:
        // negative x for start, positive x for end, and likewise top and bottom. End and bottom
        // receive the negated velocity and negate the answer back, so consumed keeps the sign of
        // velocity. Each axis uses at most one edge.
        val consumed = Velocity(
            when {
                startStretched && velocity.x < 0f ->
                    CaptureStage.absorb(edgeEffects.obtainStartEffect(), velocity.x, size.width, density)
                EdgeEffects.isStretched(edgeEffects.endEffect) && velocity.x > 0f ->
                    -CaptureStage.absorb(edgeEffects.obtainEndEffect(), -velocity.x, size.width, density)
                else -> 0f
            },
            when {
                EdgeEffects.isStretched(edgeEffects.topEffect) && velocity.y < 0f ->
                    CaptureStage.absorb(edgeEffects.obtainTopEffect(), velocity.y, size.height, density)
                EdgeEffects.isStretched(edgeEffects.bottomEffect) && velocity.y > 0f ->
                    -CaptureStage.absorb(edgeEffects.obtainBottomEffect(), -velocity.y, size.height, density)
                else -> 0f
            },
        )
        if (consumed != Velocity.Zero) {
            invalidate()
        }

        // The return value of ownerRef is subtracted, so it is the part the fling used. For
        // example, remaining y 1200 with ownerRef returning 900 leaves y 300, which reaches the
        // top effect as onAbsorb(300).
        val remaining = velocity - consumed
        val left = ownerRef(remaining)
        val leftover = remaining - left
        animating = false

        // До API 31 onAbsorb вызывается только на завершённом эффекте.
        when {
            // Positive leftover x goes to the start edge and negative to the end edge. For the end
            // edge the rounded value is negated, so onAbsorb always receives a positive number.
            leftover.x > 0f -> {
                val effect = edgeEffects.obtainStartEffect()
                val absorbed = leftover.x.roundToInt()
                if (Build.VERSION.SDK_INT >= 31) {
                    effect.onAbsorb(absorbed)
                } else if (effect.isFinished) {
                    effect.onAbsorb(absorbed)
                }
            }
            leftover.x < 0f -> {
                val effect = edgeEffects.obtainEndEffect()
                val absorbed = -leftover.x.roundToInt()
                if (Build.VERSION.SDK_INT >= 31) {
                    effect.onAbsorb(absorbed)
                } else if (effect.isFinished) {
                    effect.onAbsorb(absorbed)
                }
            }
        }

        when {
            leftover.y > 0f -> {
                val effect = edgeEffects.obtainTopEffect()
                val absorbed = leftover.y.roundToInt()
                if (Build.VERSION.SDK_INT >= 31) {
                    effect.onAbsorb(absorbed)
                } else if (effect.isFinished) {
                    effect.onAbsorb(absorbed)
                }
            }
            leftover.y < 0f -> {
                val effect = edgeEffects.obtainBottomEffect()
                val absorbed = -leftover.y.roundToInt()
                if (Build.VERSION.SDK_INT >= 31) {
                    effect.onAbsorb(absorbed)
                } else if (effect.isFinished) {
                    effect.onAbsorb(absorbed)
                }
            }
        }

        // Runs after any absorb; releaseEffects then redraws while any of the four effects is
        // unfinished.
        releaseEffects()
    }

    // Позиция указателя в долях от размера контейнера.
    fun relativeOffset(): Offset {
        // Example: size 200 by 400 with no pointer gives the centre (100, 200), so (0.5, 0.5); a
        // pointer at (50, 100) gives (0.25, 0.25).
        var position = pendingOffset
        if (position.isUnspecified) {
            position = size.center
        }
        return Offset(position.x / size.width, position.y / size.height)
    }

    fun invalidate() {
        if (enabled) {
            invalidateTrigger.value = Unit
        }
    }

    // Каждый pull-метод возвращает поглощённую краем часть смещения;
    // если эффект ещё растянут (API 31+), возвращается всё смещение по оси.
    fun pullBottomEdge(delta: Offset): Float {
        // Below API 31, height 400 and delta.y -40 give pull -0.1, and the effect gets onPull(0.1,
        // 1 - x). The consumed value is 400 * -0.1 = -40, the whole delta. The touch position is
        // mirrored as 1 - x.
        val displacementX = relativeOffset().x
        val pull = delta.y / size.height
        val effect = edgeEffects.obtainBottomEffect()
        var consumedPull = -pull
        val displacement = 1 - displacementX
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            consumedPull = EdgeEffectApi31.pullDistance(effect, consumedPull, displacement)
        } else {
            effect.onPull(consumedPull, displacement)
        }
        val consumed = size.height * -consumedPull
        val distance = if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f
        return if (distance == 0.0f) consumed else delta.y
    }

    /**
     * Example below API 31: width 200 and delta.x 20 give pull 0.1, so onPull(0.1, 1 - y) is
     * called and 20 is returned. The pull keeps its sign here, unlike the end edge.
     */
    fun pullStartEdge(delta: Offset): Float {
        val displacementY = relativeOffset().y
        var pull = delta.x / size.width
        val effect = edgeEffects.obtainStartEffect()
        val displacement = 1 - displacementY
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            pull = EdgeEffectApi31.pullDistance(effect, pull, displacement)
        } else {
            effect.onPull(pull, displacement)
        }
        val consumed = size.width * pull
        val distance = if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f
        return if (distance == 0.0f) consumed else delta.x
    }

    /**
     * The pull is negated as for the bottom edge, but the vertical touch position is passed
     * without mirroring.
     */
    fun pullEndEdge(delta: Offset): Float {
        val displacementY = relativeOffset().y
        val pull = delta.x / size.width
        val effect = edgeEffects.obtainEndEffect()
        var consumedPull = -pull
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            consumedPull = EdgeEffectApi31.pullDistance(effect, consumedPull, displacementY)
        } else {
            effect.onPull(consumedPull, displacementY)
        }
        val consumed = size.width * -consumedPull
        val distance = if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f
        return if (distance == 0.0f) consumed else delta.x
    }

    /**
     * Neither the pull nor the horizontal touch position is mirrored for the top edge.
     */
    fun pullTopEdge(delta: Offset): Float {
        val displacementX = relativeOffset().x
        var pull = delta.y / size.height
        val effect = edgeEffects.obtainTopEffect()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 31) {
            pull = EdgeEffectApi31.pullDistance(effect, pull, displacementX)
        } else {
            effect.onPull(pull, displacementX)
        }
        val consumed = size.height * pull
        val distance = if (sdk >= 31) EdgeEffectApi31.distance(effect) else 0.0f
        return if (distance == 0.0f) consumed else delta.y
    }

    // Горизонтальные края получают размер с переставленными осями.
    fun updateSize(newSize: Size) {
        // wasZero is taken before size is overwritten. As a result, effects are not released on
        // the first change away from Size.Zero or when the size is unchanged.
        val wasZero = size == Size.Zero
        val sameSize = newSize == size
        size = newSize
        if (!sameSize) {
            val width = newSize.width.roundToInt()
            val height = newSize.height.roundToInt()
            // Width goes to the high 32 bits and height to the low 32 bits, so 1080 by 2400
            // becomes (1080 shl 32) or 2400. The mask stops a negative height from setting the
            // high bits.
            val packed = (height.toLong() and 0xffffffffL) or (width.toLong() shl 32)
            edgeEffects.size = packed
            edgeEffects.topEffect?.setSize(width, height)
            edgeEffects.bottomEffect?.setSize(width, height)
            edgeEffects.startEffect?.setSize(height, width)
            edgeEffects.endEffect?.setSize(height, width)
            edgeEffects.extraTopEffect?.setSize(width, height)
            edgeEffects.extraBottomEffect?.setSize(width, height)
            edgeEffects.extraStartEffect?.setSize(height, width)
            edgeEffects.extraEndEffect?.setSize(height, width)
        }
        if (!wasZero && !sameSize) {
            releaseEffects()
        }
    }
}
