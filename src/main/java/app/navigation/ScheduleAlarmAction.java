/*
 * Adapts MainUi.mainScreen to a two-argument function. invoke casts the first argument to b3.m0_2,
 * turns the stored value into a changed flag with its lowest bit set, and passes offset straight
 * through. kind only picks a switch branch.
 */
package app.navigation;

import app.ui.MainUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduleAlarmAction implements Function2 {
    /**
     * Values 0 to 5 have their own branch, and any other value falls to the default.
     */
    public final int kind;
    public final MainViewModel viewModel;
    /**
     * value is ORed with 1 before use, so its own lowest bit makes no difference.
     */
    public final int value;
    /**
     * Passed unchanged as the last argument of mainScreen.
     */
    public final int offset;

    public ScheduleAlarmAction(MainViewModel mainViewModel, int value, int offset, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.value = value;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every kind recomposes the same screen.
        switch (this.kind) {
            case 0:
                ((Integer) changedArg).intValue();
                // The second argument is cast to Integer only for the cast itself, so it must be a
                // non-null Integer or the call throws.
                b3.m0_2 composer = (b3.m0_2) composerArg;
                // Sets bit 0 before b3.t_2.G: value 6 becomes 7, and value 7 stays 7.
                int changed = b3.t_2.G(this.value | 1);
                int defaults = this.offset;
                MainUi.mainScreen(this.viewModel, composer, changed, defaults);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                b3.m0_2 composer2 = (b3.m0_2) composerArg;
                int changed2 = b3.t_2.G(this.value | 1);
                int defaults2 = this.offset;
                MainUi.mainScreen(this.viewModel, composer2, changed2, defaults2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changedArg).intValue();
                b3.m0_2 composer3 = (b3.m0_2) composerArg;
                int changed3 = b3.t_2.G(this.value | 1);
                int defaults3 = this.offset;
                MainUi.mainScreen(this.viewModel, composer3, changed3, defaults3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).intValue();
                b3.m0_2 composer4 = (b3.m0_2) composerArg;
                int changed4 = b3.t_2.G(this.value | 1);
                int defaults4 = this.offset;
                MainUi.mainScreen(this.viewModel, composer4, changed4, defaults4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).intValue();
                b3.m0_2 composer5 = (b3.m0_2) composerArg;
                int changed5 = b3.t_2.G(this.value | 1);
                int defaults5 = this.offset;
                MainUi.mainScreen(this.viewModel, composer5, changed5, defaults5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).intValue();
                b3.m0_2 composer6 = (b3.m0_2) composerArg;
                int changed6 = b3.t_2.G(this.value | 1);
                int defaults6 = this.offset;
                MainUi.mainScreen(this.viewModel, composer6, changed6, defaults6);
                return Unit.INSTANCE;
            default:
                ((Integer) changedArg).intValue();
                b3.m0_2 composer7 = (b3.m0_2) composerArg;
                int changed7 = b3.t_2.G(this.value | 1);
                int defaults7 = this.offset;
                MainUi.mainScreen(this.viewModel, composer7, changed7, defaults7);
                return Unit.INSTANCE;
        }
    }
}
