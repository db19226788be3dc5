/*
 * Forwards the four Function1 callbacks, priceSource and callback it captured to
 * SubscriptionScreen each time it is invoked, along with the composer cast from the first
 * argument. It returns Unit.INSTANCE.
 */
package app.settings;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import subscription.SubscriptionScreenKt;

public final class SubscriptionStepAction implements Function2 {
    public final Function0 callback;
    public final zd.g_2 priceSource;
    public final Function1 priceState;
    public final Function1 promoState;
    public final Function1 renewalState;

    /**
     * The constructor's parameter order, price, renewal, confirm, promo, matches the order later
     * passed to SubscriptionScreen.
     */
    public SubscriptionStepAction(Function1 priceState, Function1 renewalState, Function1 confirmState, Function1 promoState, zd.g_2 priceSource, Function0 callback, int i) {
        this.priceState = priceState;
        this.renewalState = renewalState;
        this.confirmState = confirmState;
        this.promoState = promoState;
        this.priceSource = priceSource;
        this.callback = callback;
    }

    /**
     * Declared after the constructor but assigned inside it, like the other final fields.
     */
    public final Function1 confirmState;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m0_2 composer = (m0_2) composerArg;
        ((Number) changedArg).intValue();
        // The screen receives t_2.G(1) rather than a value taken from changedArg.
        SubscriptionScreenKt.SubscriptionScreen(this.priceState, this.renewalState, this.confirmState, this.promoState, this.priceSource, this.callback, composer, t_2.G(1));
        return Unit.INSTANCE;
    }
}
