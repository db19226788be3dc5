package app.settings;

import app.alarm.store.m0_2;
import app.slider.k4_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The two button labels SubscriptionLambdas wraps (confirmLambda, confirmAltLambda), drawn as DialogAction draws
 * its labels. CONFIRM_ALT closes a notice (HomeScreenContent kind 4's button, the service shutdown notice's). A button's
 * content: the runtime calls it over the button's RowScope.
 */
public final class ConfirmAction implements Function3 {
    public static final ConfirmAction CONFIRM = new ConfirmAction(0);
    public static final ConfirmAction CONFIRM_ALT = new ConfirmAction(1);
    public final int variant;

    public ConfirmAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
        m0_2 composer = (m0_2) composerArg;
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.B()) {
            composer.S();
        } else {
            k4_2.b(this.variant == 0 ? "Подтвердить" : "Понятно", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        }
        return Unit.INSTANCE;
    }
}
