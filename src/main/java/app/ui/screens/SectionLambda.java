/*
 * Forwards the selected and total sentence counts and two callbacks to AppUtilsKt.SelectableTile,
 * with flags from the fixed constant 3457 passed to b3.t_2.G.
 */
package app.ui.screens;

import app.billing.AppUtilsKt;

public final class SectionLambda implements zd.e_2 {
    public final int selectedSentencesCount;
    public final int totalSentencesCount;
    public final zd.a_2 currentUiStep;
    public final zd.e_2 wakeMode;

    public SectionLambda(int selectedSentencesCount, int totalSentencesCount, zd.a_2 currentUiStep, zd.e_2 wakeMode, int changed) {
        this.selectedSentencesCount = selectedSentencesCount;
        this.totalSentencesCount = totalSentencesCount;
        this.currentUiStep = currentUiStep;
        this.wakeMode = wakeMode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        b3.m0_2 composer = (b3.m0_2) composerArg;
        int flags = b3.t_2.G(3457);
        // currentUiStep must implement Function0 and wakeMode must implement Function2, or the
        // casts throw ClassCastException.
        AppUtilsKt.SelectableTile(this.selectedSentencesCount, this.totalSentencesCount, (kotlin.jvm.functions.Function0) this.currentUiStep, (kotlin.jvm.functions.Function2) this.wakeMode, composer, flags);
        return ld.e0_2.a;
    }
}
