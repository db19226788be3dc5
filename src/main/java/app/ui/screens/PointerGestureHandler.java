/*
 * Pointer-input handler that does its work only while $selected or $showGesture is true. In that
 * case it passes the scope to c0.i_2.e, together with an s1.e0_2 built from the four state holders
 * it was given.
 */
package app.ui.screens;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final boolean $selected;
    public final boolean $showGesture;
    public final b3.j1_2 $offsetState;
    public final b3.j1_2 $scaleState;
    public final b3.j1_2 $rotationState;
    public final b3.j1_2 $panState;

    public PointerGestureHandler(boolean z, boolean z2, b3.j1_2 mutableState, b3.j1_2 mutableState2, b3.j1_2 mutableState3, b3.j1_2 mutableState4) {
        this.$selected = z;
        this.$showGesture = z2;
        this.$offsetState = mutableState;
        this.$scaleState = mutableState2;
        this.$rotationState = mutableState3;
        this.$panState = mutableState4;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        // With both flags false, c0.i_2.e is never called and ld.e0_2.a is returned at once.
        if (this.$selected || this.$showGesture) {
            b3.j1_2 mutableState = this.$panState;
            Object objTransform = c0.i_2.e(scope, new s1.e0_2(this.$offsetState, this.$scaleState, this.$rotationState, mutableState, null), continuation);
            // A suspension marker has to be passed straight up so the coroutine machinery can
            // resume this call later. Any other result is dropped.
            if (objTransform == qd.a_2.COROUTINE_SUSPENDED) {
                return objTransform;
            }
        }
        return ld.e0_2.a;
    }
}
