package f2;

import app.ui.theme.AppTheme;

/**
 * A restart lambda the obfuscated build shares between several composables; kind picks which one invoke repeats.
 * Kind 4 is AppTheme.ThemeContent's (its content and $changed); the other kinds belong to composables not joined yet.
 */
public final class u0 implements zd.e_2 {
    public final int kind;
    public final Object content;
    public final int changed;

    public u0(Object content, int changed, int kind) {
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        switch (kind) {
            case 4:
                AppTheme.ThemeContent((app.core.g_2) content, (app.alarm.store.m0_2) composer, app.alarm.store.t_2.G(this.changed | 1));
                return ld.e0_2.a;
            default:
                throw new IllegalStateException("restart lambda kind " + kind + " is not joined");
        }
    }
}
