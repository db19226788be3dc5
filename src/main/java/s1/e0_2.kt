// The missing app lambda under the R8 name s1.e0_2: the body of the transform gesture that app.ui.screens.PointerGestureHandler
// runs through awaitEachGesture (c0.i_2.e), written from its call (offset, scale, rotation and pan states, then the null
// continuation a suspend lambda is built with): each move of the fingers adds its pan to the offset, multiplies the scale
// by its zoom, adds its rotation, and leaves its own pan in the pan state, until every finger is up.
package s1

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
class e0_2(
    private val offsetState: b3.j1_2<Any?>,
    private val scaleState: b3.j1_2<Any?>,
    private val rotationState: b3.j1_2<Any?>,
    private val panState: b3.j1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> {
    private val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val pan = event.calculatePan()
            offsetState.value = (offsetState.value as? Offset ?: Offset.Zero) + pan
            scaleState.value = (scaleState.value as? Float ?: 1f) * event.calculateZoom()
            rotationState.value = (rotationState.value as? Float ?: 0f) + event.calculateRotation()
            panState.value = pan
            event.changes.forEach { if (it.positionChanged()) it.consume() }
        } while (event.changes.any { it.pressed })
    }

    override fun invoke(scope: AwaitPointerEventScope, continuation: Continuation<Unit>): Any? =
        (gesture as Function2<AwaitPointerEventScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
