/*
 * Callback that, unless the flag check leads only to composer.S(), runs the same composer setup as
 * AlarmSummaryContent. It then passes a Russian heading and the seconds, written as
 * minutes:seconds, to k4_2.b, and returns the Unit e0_2.a.
 */
package app.ui2;

import app.ui.theme.AppTheme;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.alarm.store.x1_2;

import photo.ui.a0_2;
import photo.ui.i_2;
import photo.ui.y_2;

import numeric.l_2;

import ld.e0_2;

import r3.a_2;
import r3.b_2;
import r3.m_2;
import r3.p_2;

import r4.f_2;
import r4.g_2;

import app.slider.k4_2;

public final class AverageTimeContent implements zd.e_2 {
    public final long seconds;

    public AverageTimeContent(long j) {
        this.seconds = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        // Same flag test as AlarmSummaryContent: low bits 10 together with composer.B() being true
        // lead only to composer.S().
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            a0_2 rememberPolicy = y_2.a(i_2.c, b_2.l0, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            x1_2 localMap = composer.l();
            p_2 materialized = a_2.c(composer, m_2.a);
            g_2.Q.getClass();
            r4.y_2 factory = f_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            t_2.F(composer, rememberPolicy, f_2.e);
            t_2.F(composer, localMap, f_2.d);
            t_2.F(composer, keyHash, f_2.f);
            t_2.B(composer, f_2.g);
            t_2.F(composer, materialized, f_2.c);
            k4_2.b("Среднее время", null, AppTheme.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            long j = this.seconds;
            // Minutes are not capped at 60: 3725 gives 62 and remainder 5, so "62:" plus l_2.p0(2,
            // "5"). Java division truncates toward zero, so -65 gives -1 and "-5".
            k4_2.b((j / 60) + ":" + l_2.p0(2, String.valueOf(j % 60)), null, AppTheme.accentColor, bd.a_2.y(28), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            composer.p(true);
        }
        return e0_2.a;
    }
}
