// Compose join: b3.d3_2 = androidx.compose.runtime.State as decompiled code types it (R8's name); of() shows a real read-only state under it. b3.j1_2 (MutableState) extends it.
package b3;

import androidx.compose.runtime.State;

public interface d3_2<T> extends State<T>, join.Held {
    /** A real state seen under this name (the same object when it already is one). */
    @SuppressWarnings("unchecked")
    static <T> d3_2<T> of(State<T> real) {
        if (real == null) return null;
        if (real instanceof d3_2) return (d3_2<T>) real;
        if (real instanceof androidx.compose.runtime.MutableState) return j1_2.of((androidx.compose.runtime.MutableState<T>) real);
        return new join.States.ReadRef<>(real);
    }
}
