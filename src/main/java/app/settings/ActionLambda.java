/*
 * Adapts three different UI rows to the Function2 shape: a checkbox-style ActionButton, an
 * AuthScreens.ToggleRow, or a StringListColumn. Which constructor is called fixes variant, and
 * invoke switches on it to pick the row. The action text, the priceState payload and the
 * renewalState flag are passed to whichever row is drawn. invoke always returns Unit.INSTANCE.
 */
package app.settings;

import app.auth.ui.AuthScreens;

import app.alarm.store.m0_2;
import app.alarm.store.t_2;

import app.billing.AppUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util2.Helpers;

public final class ActionLambda implements Function2 {
    public final int variant;
    public final String action;

    /**
     * Constructor for variant 2. The List and int parameters in this order distinguish it from the
     * two Function1 overloads below.
     */
    public ActionLambda(String action, List priceState, boolean renewalState, int i) {
        this.variant = 2;
        this.action = action;
        this.priceState = priceState;
        this.renewalState = renewalState;
    }

    // Either a List or a Function1, depending on the variant.
    public final Object priceState;
    public final boolean renewalState;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch casts priceState to the type its constructor stored: a Function1 for
        // variants 0 and 1, a List for variant 2.
        switch (this.variant) {
            case 0: {
                Function1 onChange = (Function1) this.priceState;
                m0_2 composer = (m0_2) composerArg;
                Helpers.ActionButton(t_2.G(433), composer, this.action, onChange, this.renewalState);
                break;
            }
            case 1: {
                Function1 onChange = (Function1) this.priceState;
                m0_2 composer = (m0_2) composerArg;
                AuthScreens.ToggleRow(t_2.G(385), composer, this.action, onChange, this.renewalState);
                break;
            }
            // Handles variant 2. The list column gets the items and renewalState in a different
            // argument order from the other two rows.
            default: {
                List items = (List) this.priceState;
                m0_2 composer = (m0_2) composerArg;
                ((Number) changedArg).intValue();
                AppUtilsKt.StringListColumn(this.action, items, this.renewalState, composer, t_2.G(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ActionLambda(String action, boolean renewalState, Function1 priceState, int i) {
        this.variant = 1;
        this.action = action;
        this.renewalState = renewalState;
        this.priceState = priceState;
    }

    public ActionLambda(boolean renewalState, String action, Function1 priceState, int i) {
        this.variant = 0;
        this.renewalState = renewalState;
        this.action = action;
        this.priceState = priceState;
    }
}
