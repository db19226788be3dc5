package app.ui.screens;

import app.alarm.store.MutableState;
import ld.Unit;
import functions.Action;

public final class ToggleStateAction implements Action {
    public final int mode;
    public final MutableState state;

    public ToggleStateAction(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 opens the step picker (HomeDialog.CategoryPicker), modes 1 and 2 both flip a Boolean, and any other
        // mode stores null. Modes 1 and 2 need a non-null Boolean in the state, or the cast or
        // unboxing throws.
        switch (this.mode) {
            case 0:
                this.state.setValue(app.home.HomeDialog.CategoryPicker.INSTANCE);
                break;
            case 1:
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 2:
                MutableState mutableState2 = this.state;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                break;
            default:
                this.state.setValue(null);
                break;
        }
        return Unit.a;
    }
}
