/*
 * Two-argument content function that, by kind, either calls y2.h1_2.a with a click block that runs
 * two callbacks in turn, or hands one of the two callbacks to y2.l_2.h with a label picked by a
 * boolean.
 */
package app.alarm.ui;

import app.ui.theme.AppTheme;

import app.alarm.store.m0_2;
import app.alarm.store.m_2;

import ld.Unit;

import zd.Function0;
import zd.Function2;

public final class ConditionalContentLambda implements Function2 {
    public final int kind;
    public final boolean condition;
    public final Function0 whenTrue;
    public final Function0 whenFalse;

    public ConditionalContentLambda(boolean condition, Function0 whenTrue, Function0 whenFalse, int kind) {
        this.kind = kind;
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        m0_2 c = (m0_2) composer;
        // When the low two bits of flags equal 2 (say flags 6) and B() returns true, only S() is
        // called.
        if ((((Number) flags).intValue() & 3) == 2 && c.B()) {
            c.S();
        } else if (kind == 0) {
            Function0 action = whenTrue;
            Function0 action2=whenFalse;
            if (!condition) {
                c.X(-1633490746);
                // The non-short-circuit | runs both f() calls every time; the block from M() is
                // reused unless one reports true or the slot holds the m_2.a sentinel.
                boolean changed = c.f(action)|c.f(action2);

                Object block = c.M();
                if (changed || block == m_2.a) {
                    // Runs whenTrue, then whenFalse, returning whenFalse's result.
                    block = (Function0) () -> { action.invoke(); return action2.invoke(); };
                    c.h0(block);
                }
                Function0 onClick = (Function0) block;
                c.p(false);
                l3.g_2 content = ComposableLambdaCache.createAlarmLambda;
                y2.h1_2.a(onClick, null, null, AppTheme.accentColor, y3.s_2.b, null, content, c, 12607488);
            }
        }
        else
            y2.l_2.h(condition ? whenTrue : whenFalse, null, false, null, null, null, l3.l_2.d(850190934, EmptyStateContentKt.confirmButtonLabel(condition), c), c, 805306368, 510);
        return Unit.a;
    }
}
