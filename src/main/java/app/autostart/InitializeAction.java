/*
 * Zero-argument action bound to a context and a mutable state. Kind 0 refreshes the state from a
 * value that MathUtils reads out of the context. Any other kind resets the state to 0 and then
 * opens the autostart settings.
 */
package app.autostart;

import android.content.Context;

import app.support.SupportUtilsKt;

import app.alarm.store.MutableState;

import ld.Unit;

import app.runtime.MathUtils;

import zd.Function0;

public final class InitializeAction implements Function0 {

    public final int kind;
    public final MutableState state;
    public final Context context;

    public InitializeAction(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Integer reset;
        switch (this.kind) {
            case 0:
                this.state.setValue(MathUtils.readContextValue(this.context));
                break;
            default:
                // The state is already 0 by the time openAutoStartSettings is called.
                reset = 0;
                this.state.setValue(reset);
                SupportUtilsKt.openAutoStartSettings(this.context);
                break;
        }

        return Unit.INSTANCE;
    }
}
