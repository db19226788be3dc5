/*
 * Turns a Boolean argument into a selection: true stores this entry's index in the shared state
 * and false stores null, so unchecking clears whatever index is held.
 */
package app.ui.screens;

import app.alarm.store.MutableState;
import ld.Unit;
import zd.Function1;

public final class SelectIndexOnCheck implements Function1 {
    public final int index;
    public final MutableState state;

    public SelectIndexOnCheck(int index, MutableState state) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Object idx = null;
        if (((Boolean) obj).booleanValue()) {
            idx = Integer.valueOf(this.index);
        }
        this.state.setValue(idx);
        return Unit.a;
    }
}
