/*
 * SwipeGestureHandler creates it with its own threshold, callback and dragState.
 */
package app.vision;

import java.util.Set;

/** Завершение свайпа: срабатывает при сдвиге влево не меньше порога и сбрасывает смещение. */
public final class SwipeReleaseAction implements zd.a_2 {
    public final float threshold;
    public final zd.a_2 onRelease;
    public final b3.p1_2 dragState;

    public SwipeReleaseAction(float threshold, zd.a_2 onRelease, b3.p1_2 dragState) {
        this.threshold = threshold;
        this.onRelease = onRelease;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke() {
        Set set = WakeSequenceScreenKt.audioTypes;
        // The value is negated so leftward drags count as positive. A reading of -120 with
        // threshold 100 gives 120 and fires; a reading of +120 gives -120 and does not.
        float offset = -this.dragState.g();
        if (offset >= this.threshold) {
            this.onRelease.invoke();
        }
        this.dragState.h(0.0f);
        return ld.e0_2.a;
    }
}
