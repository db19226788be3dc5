/*
 * Turns the value from $scrollState.g() into a whole number of steps. It then sets the wait flag
 * to FALSE and reports through $onToggle and $onCountChanged.
 */
package app.ui.screens;

public final class StepperCallback implements zd.a_2 {
    public final float $step;
    public final zd.c_2 $onToggle;
    public final zd.c_2 $onCountChanged;
    public final b3.p1_2 $scrollState;
    public final b3.j1_2 $waitState;

    public StepperCallback(float f, zd.c_2 function1, zd.c_2 function12, b3.p1_2 floatState, b3.j1_2 mutableState) {
        this.$step = f;
        this.$onToggle = function1;
        this.$onCountChanged = function12;
        this.$scrollState = floatState;
        this.$waitState = mutableState;
    }

    @Override
    public final Object invoke() {
        b3.p1_2 floatState = this.$scrollState;
        float value = floatState.g();
        float f = this.$step;
        // A step that is zero, negative or NaN fails here and throws before any state is changed.
        if (!(f > 0.0f)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Math.rint rounds halves to even, so 2.5 with step 1 gives 2, and 7.4 with step 2 gives
        // 3.7, which becomes 4.
        int iRint = (int) ((float) Math.rint(value / f));
        floatState.h(0.0f);
        Boolean off = Boolean.FALSE;
        this.$waitState.setValue(off);
        this.$onToggle.invoke(off);
        // A count of 0 skips $onCountChanged, but the FALSE updates above still happen.
        if (iRint != 0) {
            this.$onCountChanged.invoke(Integer.valueOf(iRint));
        }
        return ld.e0_2.a;
    }
}
