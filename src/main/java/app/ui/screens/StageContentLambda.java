/*
 * Passes its seven captured values, the composer and flags from b3.t_2.G(1) to
 * AppUtilsKt.HomeScreen on each invoke, so all rendering happens there.
 */
package app.ui.screens;

import ah.AlarmScenario;
import app.billing.AppUtilsKt;

public final class StageContentLambda implements zd.e_2 {
    public final String title;
    public final long durationMs;
    public final AlarmScenario icon;
    public final zd.e_2 content;
    public final zd.a_2 onClick;
    public final zd.c_2 onLongClick;
    public final zd.c_2 onSecondaryClick;

    public StageContentLambda(String title, long durationMs, AlarmScenario icon, zd.e_2 content, zd.a_2 onClick, zd.c_2 onLongClick, zd.c_2 onSecondaryClick, int changed) {
        this.title = title;
        this.durationMs = durationMs;
        this.icon = icon;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSecondaryClick = onSecondaryClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b3.m0_2 composer = (b3.m0_2) composerArg;
        int flags = b3.t_2.G(1);
        // content is passed as stored. onClick is cast to Function0, and onLongClick and
        // onSecondaryClick to Function1; a stored object of another type fails here with
        // ClassCastException.
        AppUtilsKt.HomeScreen(this.title, this.durationMs, this.icon, this.content, (kotlin.jvm.functions.Function0) this.onClick, (kotlin.jvm.functions.Function1) this.onLongClick, (kotlin.jvm.functions.Function1) this.onSecondaryClick, composer, flags);
        return ld.e0_2.a;
    }
}
