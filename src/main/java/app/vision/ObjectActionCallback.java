/*
 * Composable restart callback that takes a composer and an Integer and calls one of four
 * composables chosen by variant: SwipeUpHint for 0, HoldHint for 1, showBoard for 2 and
 * showFailure otherwise. Each call passes the stored action plus a value from b3.t_2.G, and every
 * branch returns ld.e0_2.a.
 */
package app.vision;

public final class ObjectActionCallback implements zd.e_2 {
    // Selects which hint or game composable is restarted.
    public final int variant;
    public final int $contentScale$inlined;
    public final zd.a_2 $onBack;

    /**
     * Always selects variant 3, the showFailure branch. n2 is ignored, and the int is kept as
     * showFailure's first argument.
     */
    public ObjectActionCallback(int n, zd.a_2 onClick, int n2) {
        this.variant = 3;
        this.$contentScale$inlined = n;
        this.$onBack = onClick;
    }

    @Override
    public final Object invoke(Object object, Object n) {
        b3.m0_2 composer = (b3.m0_2) object;
        Integer integer = (Integer) n;
        switch (this.variant) {
            case 0: {
                // The unboxed value is discarded; unboxing throws if the Integer is null.
                integer.intValue();
                int changed = b3.t_2.G(this.$contentScale$inlined | 1);
                WakeSequenceScreenKt.SwipeUpHint(this.$onBack, composer, changed);
                return ld.e0_2.a;
            }
            case 1: {
                integer.intValue();
                int changed = b3.t_2.G(this.$contentScale$inlined | 1);
                WakeSequenceScreenKt.HoldHint(this.$onBack, composer, changed);
                return ld.e0_2.a;
            }
            case 2: {
                integer.intValue();
                int changed = b3.t_2.G(this.$contentScale$inlined | 1);
                GameScreensKt.showBoard(this.$onBack, composer, changed);
                return ld.e0_2.a;
            }
            default: {
                integer.getClass();
                // This branch feeds the constant 433 to b3.t_2.G instead of the stored int, which
                // goes straight to showFailure.
                int changed = b3.t_2.G(433);
                GameScreensKt.showFailure(this.$contentScale$inlined, this.$onBack, composer, changed);
                return ld.e0_2.a;
            }
        }
    }

    /**
     * Takes the variant from n2, so any value other than 0, 1 or 2 reaches showFailure.
     */
    public ObjectActionCallback(zd.a_2 action, int n, int n2) {
        this.variant = n2;
        this.$onBack = action;
        this.$contentScale$inlined = n;
    }
}
