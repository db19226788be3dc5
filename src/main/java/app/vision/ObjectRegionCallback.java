/*
 * Restarts one of three two-action screens with the composer it receives: showActions for variant
 * 0, showResult for 1 and renderTimeQuiz otherwise. $options goes first and $onCancel second, and
 * b3.t_2.G of $$changed with its low bit set is passed last.
 */
package app.vision;

public final class ObjectRegionCallback implements zd.e_2 {
    // Selects which screen composable is restarted.
    public final int variant;
    public final zd.a_2 $onCancel;
    public final int $$changed;
    public final zd.a_2 $options;

    /**
     * The int n becomes $$changed and n2 the variant.
     */
    public ObjectRegionCallback(zd.a_2 action, zd.a_2 action2, int n, int n2) {
        this.variant = n2;
        this.$options = action;
        this.$onCancel = action2;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        int n3;
        switch (this.variant) {
            case 0: {
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n).intValue();
                n3 = b3.t_2.G(this.$$changed | 1);
                // The stored actions are cast to kotlin Function0, so they must implement it or
                // the call throws ClassCastException.
                GameScreensKt.showActions((kotlin.jvm.functions.Function0) this.$options, (kotlin.jvm.functions.Function0) this.$onCancel, composer, n3);
                return ld.e0_2.a;
            }
            case 1: {
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n).intValue();
                n3 = b3.t_2.G(this.$$changed | 1);
                GameScreensKt.showResult((kotlin.jvm.functions.Function0) this.$options, (kotlin.jvm.functions.Function0) this.$onCancel, composer, n3);
                return ld.e0_2.a;
            }
            default: {
                b3.m0_2 composer = (b3.m0_2) object;
                ((Integer) n).intValue();
                n3 = b3.t_2.G(this.$$changed | 1);
                QuizScreensKt.renderTimeQuiz((kotlin.jvm.functions.Function0) this.$options, (kotlin.jvm.functions.Function0) this.$onCancel, composer, n3);
                return ld.e0_2.a;
            }
        }
    }
}
