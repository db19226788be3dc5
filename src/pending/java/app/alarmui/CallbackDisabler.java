/*
 * Turns off a stored back callback in one of two ways chosen by kind.
 */
package app.alarmui;

import c.t_2;
import e.a_2;
import e.b_2;
import y6.c_2;

// Disables the wrapped back callback when invoked
public final class CallbackDisabler {

    public final int kind;
    public final b_2 owner;

    public CallbackDisabler(c_2 source, b_2 callback, int kind) {
        this.kind = kind;
        owner = callback;
    }

    public final void disable() {
        switch (kind) {
            case 0: {
                // Kind 0 expects a ForwardingBackCallback and passes false to the objects in its a
                // and b fields; any other kind expects a PredictiveBackCallback, and a mismatched
                // type throws ClassCastException.
                b_2 callback = (ForwardingBackCallback)owner;
                t_2 t2 = (t_2) callback.a;
                t2.d(false);
                ((a_2)callback.b).f(false);
                return;
            }
            default:
                ((PredictiveBackCallback)owner).setEnabledInternal(false);
        }
    }
}
