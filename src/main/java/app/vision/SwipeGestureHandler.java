/*
 * Pointer-input handler that passes a SwipeReleaseAction, built from the same threshold, callback
 * and dragState, to c0.i_2.e on the given scope. Two further lambdas over dragState are created
 * with codes 22 and 23 and passed alongside it.
 */
package app.vision;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.crash.MultiLambda;

public final class SwipeGestureHandler implements PointerInputEventHandler {
    public final float threshold;
    public final zd.a_2 onSwipe;
    public final b3.p1_2 dragState;

    public SwipeGestureHandler(float threshold, zd.a_2 onSwipe, b3.p1_2 dragState) {
        this.threshold = threshold;
        this.onSwipe = onSwipe;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        SwipeReleaseAction swipeReleaseAction = new SwipeReleaseAction(this.threshold, this.onSwipe, this.dragState);
        b3.p1_2 floatState = this.dragState;
        r6.c_2 dragStartLambda = new r6.c_2(22, floatState);
        b3.n_2 dragEndLambda = new b3.n_2(23, floatState);
        float defaultValue = z1.f0_2.a;
        MultiLambda multiLambda = new MultiLambda(29);
        Object run = c0.i_2.e(scope, new z1.b0_2(multiLambda, dragEndLambda, swipeReleaseAction, dragStartLambda, null, 1), continuation);
        // The suspended marker is returned unchanged so the caller can suspend. Any other result
        // becomes ld.e0_2.a.
        return run == qd.a_2.COROUTINE_SUSPENDED ? run : ld.e0_2.a;
    }
}
