/*
 * Continuation frame for MainViewModel.loadSubscription. On resume it stores the incoming result,
 * sets the sign bit of label, and re-enters loadSubscription with false and itself. It returns
 * whatever that call returns, without wrapping it.
 */
package app.navigation;

import network.SubscriptionResult;

import continuation.ContinuationImpl;

import java.io.IOException;

public final class SuspendStepOne extends ContinuationImpl {
    public boolean started;

    public SubscriptionResult pending;

    public Object result;

    public int label;

    public final MainViewModel viewModel;

    public SuspendStepOne(MainViewModel mainViewModel, ContinuationImpl continuation) {
        super(continuation);
        viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return this.viewModel.loadSubscription(false, this);
    }
}
