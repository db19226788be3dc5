package app.navigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for viewModel.verifySession. The flow field is a slot kept across a suspension.
 */
public final class VerifySessionContinuation extends ContinuationImpl {
    public Object flow;
    public final MainViewModel viewModel;
    public int label;
    public Object result;

    public VerifySessionContinuation(MainViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // The result goes back unwrapped, including the suspended marker.
        return this.viewModel.verifySession(null, this);
    }
}
