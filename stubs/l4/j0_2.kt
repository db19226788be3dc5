// Compose join: l4.j0_2 = Compose ui's SuspendingPointerInputFilterKt as R8 left it: b(modifier, key, handler) = Modifier.pointerInput(key, handler).
package l4

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

object j0_2 {
    @JvmStatic
    fun b(modifier: Modifier, key: Any?, handler: PointerInputEventHandler): r3.p_2 = r3.p_2.of(r3.p_2.real(modifier).pointerInput(key, handler))
}

/** A library event type under the obfuscated name l4.v_2, which app.animation.DispatchLambda kind 12 hands on (never run by the app): a marker type. */
class v_2
