// Compose join: b3.q1_2 = androidx.compose.runtime.MutableIntState (R8's SnapshotMutableIntStateImpl): g() getIntValue, h(int) setIntValue.
package b3;

import androidx.compose.runtime.MutableIntState;

public interface q1_2 extends MutableIntState, app.alarm.store.MutableState<Integer> {
    default int g() { return getIntValue(); }
    default void h(int value) { setIntValue(value); }
    static app.alarm.store.q1_2 of(MutableIntState real) {
        if (real == null) return null;
        return real instanceof app.alarm.store.q1_2 ? (app.alarm.store.q1_2) real : new join.States.IntRef(real);
    }
}
