/*
 * Forwards three booleans and two callbacks to AppUtilsKt.CategoryList with flags from
 * b3.t_2.G(3073). Unlike the sibling wrappers, it passes content and onAction on without casting
 * them.
 */
package app.ui.screens;

import app.billing.AppUtilsKt;

public final class ToggleLambda implements zd.e_2 {
    public final boolean delete;
    public final boolean showInExport;
    public final boolean useGreenFill;
    public final zd.a_2 content;
    public final zd.c_2 onAction;

    public ToggleLambda(boolean delete, boolean showInExport, boolean useGreenFill, zd.a_2 content, zd.c_2 onAction, int changed) {
        this.delete = delete;
        this.showInExport = showInExport;
        this.useGreenFill = useGreenFill;
        this.content = content;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b3.m0_2 composer = (b3.m0_2) composerArg;
        int flags = b3.t_2.G(3073);
        AppUtilsKt.CategoryList(this.delete, this.showInExport, this.useGreenFill, this.content, this.onAction, composer, flags);
        return ld.e0_2.a;
    }
}
