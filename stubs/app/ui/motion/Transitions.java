// Compose join: app.ui.motion.Transitions = compose-animation's infinite transition as the merged file (AppUtilsKt) calls it:
// rememberLoop = rememberInfiniteTransition, timedSpec = tween with its defaults, repeatSpec = infiniteRepeatable (restart),
// animateValue = InfiniteTransition.animateFloat, its State held with the names the file reads (value, valueState).
package app.ui.motion;

import androidx.compose.animation.core.DurationBasedAnimationSpec;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class Transitions {
    private Transitions() {}
    public static InfiniteTransition rememberLoop(String label, Composer c) {
        InfiniteTransition t = InfiniteTransitionKt.rememberInfiniteTransition(label, b3.m0_2.real(c), 0, 0);
        b3.m0_2.sync(c);
        return t;
    }
    public static DurationBasedAnimationSpec<Float> timedSpec(int durationMillis, int defaults, Object marker) {
        return new androidx.compose.animation.core.TweenSpec<>(durationMillis, 0, androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing());
    }
    public static InfiniteRepeatableSpec<Float> repeatSpec(DurationBasedAnimationSpec<Float> animation, int defaults) {
        return SpecsKt.restartingSpec(animation);
    }
    public static Phase animateValue(InfiniteTransition t, float initial, float target, InfiniteRepeatableSpec<Float> spec, String label, Composer c, int changed) {
        State<Float> state = InfiniteTransitionKt.animateFloat(t, initial, target, spec, label, b3.m0_2.real(c), changed, 0);
        b3.m0_2.sync(c);
        return new Phase(state);
    }

    /** The animated value as the file reads it: value, and the State itself (valueState). */
    public static final class Phase {
        private final State<Float> state;
        Phase(State<Float> state) { this.state = state; }
        public Object getValue() { return state.getValue(); }
        public State<Float> getValueState() { return state; }
    }
}
