/*
 * Resumption frame for MainViewModel.purchaseSubscription. Besides the resumed value and the label
 * it has route, title and three flag fields. invokeSuspend stores the value and re-enters
 * purchaseSubscription with this frame.
 */
package app.navigation;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseSubscriptionContinuation extends ContinuationImpl {
    public String route;
    public String title;
    public Object result;
    public MainViewModel owner;
    public final MainViewModel viewModel;
    public int label;
    public boolean animate;
    public boolean showBack;
    public boolean showTitle;

    public PurchaseSubscriptionContinuation(MainViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // purchaseSubscription is called with null and three false flags plus this frame.
        Object outcome = this.viewModel.purchaseSubscription(null, false, false, false, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A result that is not the suspension marker is wrapped in ld.n_2.
        return new ld.n_2(outcome);
    }
}
