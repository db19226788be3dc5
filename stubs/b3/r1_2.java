// Compose join: b3.r1_2 = androidx.compose.runtime.MutableLongState (R8's SnapshotMutableLongStateImpl): g() getLongValue, h(long) setLongValue.
package b3;

import androidx.compose.runtime.MutableLongState;

public interface r1_2 extends MutableLongState, app.alarm.store.MutableState<Long> {
    default long g() { return getLongValue(); }
    default void h(long value) { setLongValue(value); }
    static app.alarm.store.r1_2 of(MutableLongState real) {
        if (real == null) return null;
        return real instanceof app.alarm.store.r1_2 ? (app.alarm.store.r1_2) real : new join.States.LongRef(real);
    }
}
