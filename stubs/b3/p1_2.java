// Compose join: b3.p1_2 = androidx.compose.runtime.MutableFloatState (R8's SnapshotMutableFloatStateImpl): g() getFloatValue, h(float) setFloatValue.
package b3;

import androidx.compose.runtime.MutableFloatState;

public interface p1_2 extends MutableFloatState, app.alarm.store.MutableState<Float> {
    default float g() { return getFloatValue(); }
    default void h(float value) { setFloatValue(value); }
    static app.alarm.store.p1_2 of(MutableFloatState real) {
        if (real == null) return null;
        return real instanceof app.alarm.store.p1_2 ? (app.alarm.store.p1_2) real : new join.States.FloatRef(real);
    }
}
