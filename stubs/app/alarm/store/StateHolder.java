// Made-up name of androidx.compose.runtime.MutableState as MoveItemAction types it: a holder forwarding value reads and writes to the real state.
package app.alarm.store;

public final class StateHolder<T> {
    public final androidx.compose.runtime.MutableState<T> state;

    public StateHolder(androidx.compose.runtime.MutableState<T> state) {
        this.state = state;
    }

    public T getValue() { return state.getValue(); }

    public void setValue(T value) { state.setValue(value); }
}
