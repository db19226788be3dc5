/*
 * Repeats a stored call to q_2.e with enabled and content each time it is invoked with an m0_2
 * composer and a non-null Integer, returning e0_2.a.
 */
package app.alarmui;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.util.q_2;

import ld.e0_2;
import zd.e_2;

// Restart lambda invoked with (composer, changed)
public final class ContentLambda implements e_2 {

    public final boolean enabled;
    public final e_2 content;
    public final int flags;

    public ContentLambda(boolean enabled, e_2 content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m0_2 composer = (m0_2)composerArg;
        ((Integer)changedArg).getClass();
        // Bit 0 of the stored flags is forced on, e.g. 0 becomes 1.
        int changed = t_2.G(flags | 1);
        q_2.e(enabled, content, composer, changed);
        return e0_2.a;
    }
}
