/*
 * Repeats a stored call to gf.g_2.a each time it is invoked with a composer, which must be an
 * m0_2, and a non-null Integer, returning e0_2.a.
 */
package app.alarmui;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import ld.e0_2;
import zd.a_2;
import zd.e_2;

// Restart lambda invoked with (composer, changed)
public final class ButtonLambda implements e_2 {

    public final boolean enabled;
    public final a_2 onClick;
    public final int flags;
    public final int changed;

    public ButtonLambda(boolean enabled, a_2 onClick, int flags, int changed) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m0_2 composer = (m0_2)composerArg;
        ((Integer)changedArg).getClass();
        // The changed value comes from the stored flags with bit 0 forced on, e.g. 4 becomes 5.
        int changed = t_2.G(flags | 1);
        gf.g_2.a(enabled, onClick, composer, changed, this.changed);
        return e0_2.a;
    }
}
