/*
 * Shows AppUtilsKt.AlarmsStatsScreen for one of three states chosen by kind: 0 gives ALARMS, 1
 * gives PROFILE, and any other value STATISTICS. Each branch takes one remembered x_2(5) Function0
 * from a slot and passes it with onPrimary and onSecondary, but at a different argument position
 * per state.
 */
package app.alarm.ui;

import app.billing.AppUtilsKt;
import app.navigation.AlarmsState;

import app.alarm.store.m0_2;
import app.alarm.store.m_2;
import app.alarm.store.x_2;

import ld.Unit;

import zd.Function0;
import zd.Function2;

public final class NavigationLambda implements Function2 {
    public final int kind;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public NavigationLambda(Function0 onPrimary, Function0 onSecondary, int kind) {
        this.kind = kind;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        // With the low two bits of obj2 equal to 2 and B() returning true, only S() is called.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else if (kind == 0) {
            AlarmsState alarmsState = AlarmsState.ALARMS;
            // All branches use key 1849434622; a new x_2(5) is made and passed to h0 only when M()
            // returns the m_2.a sentinel.
            composer.X(1849434622);
            Object remembered = composer.M();
            if (remembered == m_2.a) {
                remembered = new x_2(5);
                composer.h0(remembered);
            }
            Function0 action = (Function0) remembered;
            composer.p(false);
            // ALARMS: the remembered callback is second, onPrimary third, onSecondary fourth.
            AppUtilsKt.AlarmsStatsScreen(alarmsState, action, onPrimary, onSecondary, composer, 54);
        } else if (kind == 1) {
            AlarmsState alarmsState2 = AlarmsState.PROFILE;
            composer.X(1849434622);
            Object remembered2 = composer.M();
            if (remembered2 == m_2.a) {
                remembered2 = new x_2(5);
                composer.h0(remembered2);
            }
            Function0 action2 = (Function0) remembered2;
            composer.p(false);
            // PROFILE: onPrimary second, onSecondary third, the remembered callback fourth.
            AppUtilsKt.AlarmsStatsScreen(alarmsState2, onPrimary, onSecondary, action2, composer, 3078);
        } else {
            AlarmsState alarmsState3 = AlarmsState.STATISTICS;
            composer.X(1849434622);
            Object remembered3 = composer.M();
            if (remembered3 == m_2.a) {
                remembered3 = new x_2(5);
                composer.h0(remembered3);
            }
            Function0 action3 = (Function0) remembered3;
            composer.p(false);
            // STATISTICS: the remembered callback sits third, between onPrimary and onSecondary.
            AppUtilsKt.AlarmsStatsScreen(alarmsState3, onPrimary, action3, onSecondary, composer, 390);
        }
        return Unit.a;
    }
}
