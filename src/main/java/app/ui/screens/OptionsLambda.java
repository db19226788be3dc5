/*
 * Forwards six captured values to AppUtilsKt.SetOptionsBox on each invoke, along with the current
 * composer and flags from b3.t_2.G(224305). The constant is fixed, so every call passes the same
 * flags.
 */
package app.ui.screens;

import java.util.Set;

import app.billing.AppUtilsKt;

public final class OptionsLambda implements zd.e_2 {
    public final boolean circleScale;
    public final zd.c_2 showCircle;
    public final Set ringBuffer;
    public final zd.c_2 onDelete;
    public final zd.a_2 onEditName;
    public final zd.a_2 onMenuClick;

    public OptionsLambda(boolean circleScale, zd.c_2 showCircle, Set ringBuffer, zd.c_2 onDelete, zd.a_2 onEditName, zd.a_2 onMenuClick, int changed) {
        this.circleScale = circleScale;
        this.showCircle = showCircle;
        this.ringBuffer = ringBuffer;
        this.onDelete = onDelete;
        this.onEditName = onEditName;
        this.onMenuClick = onMenuClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b3.m0_2 composer = (b3.m0_2) composerArg;
        int flags = b3.t_2.G(224305);
        // showCircle and onDelete must implement Function1, and onEditName and onMenuClick must
        // implement Function0. Otherwise these casts throw ClassCastException at render time.
        AppUtilsKt.SetOptionsBox(this.circleScale, (kotlin.jvm.functions.Function1) this.showCircle, this.ringBuffer, (kotlin.jvm.functions.Function1) this.onDelete, (kotlin.jvm.functions.Function0) this.onEditName, (kotlin.jvm.functions.Function0) this.onMenuClick, composer, flags);
        return ld.e0_2.a;
    }
}
