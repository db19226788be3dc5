// Compose join: b3.j1_2 = androidx.compose.runtime.MutableState as decompiled code types it; of() wraps a real state into the alias chain (b3.j1_2 <- app.alarm.store.j1_2 <- app.alarm.store.MutableState).
package b3;

import androidx.compose.runtime.MutableState;

public interface j1_2<T> extends MutableState<T>, app.alarm.store.d3_2<T>, join.Held {
    /** A real state seen under every alias (the same object when it already is one). */
    @SuppressWarnings("unchecked")
    static <T> app.alarm.store.MutableState<T> of(MutableState<T> real) {
        if (real == null) return null;
        if (real instanceof app.alarm.store.MutableState) return (app.alarm.store.MutableState<T>) real;
        return new join.States.Ref<>(real);
    }
}
