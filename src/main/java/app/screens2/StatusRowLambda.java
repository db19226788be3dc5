/*
 * Draws a settings row: a weighted column with the title TAG and an on/off caption, followed by a
 * toggle control. Nodes open with a0() and close with p(true) in nesting order: the row opens
 * first and the column opens inside it. The column closes after its two texts, then the control is
 * added and the row closes. The div flag drives both the caption and the control's checked state.
 */
package app.screens2;

import app.ui.theme.AppTheme;
import app.util.HashHelper;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;
import app.alarm.store.x1_2;

import photo.ui.a0_2;
import photo.ui.k1_2;
import photo.ui.l1_2;
import photo.ui.x0_2;

import ld.e0_2;

import r3.p_2;

import r4.y_2;

import app.slider.e4_2;
import app.slider.k4_2;

public final class StatusRowLambda implements zd.e_2 {
    public final String TAG;
    /**
     * Checked state: it picks the caption "Включено" (on) or "Выключено" (off) and is passed as
     * the first argument to e4_2.a.
     */
    public final boolean div;
    public final boolean img;
    /**
     * Change callback handed to the toggle control e4_2.a.
     */
    public final zd.c_2 value;

    public StatusRowLambda(boolean z, zd.c_2 function1, boolean z2, String str) {
        this.div = z;
        this.value = function1;
        this.img = z2;
        this.TAG = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m0_2 composer = (m0_2) obj;
        // Skips the whole row via composer.S() when the low two bits of the flags are 2 and
        // composer.B() returns true.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
            return e0_2.a;
        }
        l1_2 rowScope = k1_2.a(c2.i_2.a, r3.b_2.j0, composer, 48);
        int hashCodeOfKey = Long.hashCode(composer.T);
        x1_2 currentCompositionLocalMap = composer.l();
        p_2 modifier = r3.a_2.c(composer, r3.m_2.a);
        y_2 constructor = r4.f_2.b;
        composer.a0();
        if (composer.S) {
            composer.k(constructor);
        } else {
            composer.k0();
        }
        t_2.F(composer, rowScope, r4.f_2.e);
        t_2.F(composer, currentCompositionLocalMap, r4.f_2.d);
        Integer modifier2 = Integer.valueOf(hashCodeOfKey);
        r4.e_2 function2 = r4.f_2.f;
        t_2.F(composer, modifier2, function2);
        // Kept in a local because the column below reuses it together with function2.
        r4.d_2 function22 = r4.f_2.g;
        t_2.B(composer, function22);
        t_2.F(composer, modifier, r4.f_2.c);
        if (!(1.0F > 0.0)) {
            d2.a_2.a("invalid weight; must be greater than zero");
        }
        x0_2 weight = new x0_2(1.0F, true);
        // Column measure policy from c2.i_2.c and r3.b_2.l0; the column gets the weight modifier
        // so it fills the width left by the control.
        a0_2 measurePolicy = c2.y_2.a(c2.i_2.c, r3.b_2.l0, composer, 0);
        int hashCodeOfKey2 = Long.hashCode(composer.T);
        x1_2 currentCompositionLocalMap2 = composer.l();
        p_2 modifier3 = r3.a_2.c(composer, weight);
        y_2 constructor2 = r4.f_2.b;
        composer.a0();
        if (composer.S) {
            composer.k(constructor2);
        } else {
            composer.k0();
        }
        t_2.F(composer, measurePolicy, r4.f_2.e);
        t_2.F(composer, currentCompositionLocalMap2, r4.f_2.d);
        // Receives the same hash, function2 and function22 that the row applied one call at a time
        // above.
        HashHelper.updateHashAndInit(hashCodeOfKey2, composer, function2, composer, function22);
        t_2.F(composer, modifier3, r4.f_2.c);
        k4_2.b(this.TAG, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        // The caption is sized with bd.a_2.y(12) and coloured AppTheme.cardBackgroundColor.
        k4_2.b(this.div ? "Включено" : "Выключено", null, AppTheme.cardBackgroundColor, bd.a_2.y(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
        // Closes the column, so the control that follows becomes the row's second child.
        composer.p(true);
        e4_2.a(this.div, this.value, null, this.img, null, composer, 0, 108);
        // Closes the row opened at the start; removing either p(true) would unbalance the node
        // nesting.
        composer.p(true);
        return e0_2.a;
    }
}
