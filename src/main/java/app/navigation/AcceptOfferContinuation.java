/*
 * Resumption frame for MainViewModel.acceptOffer. When the suspended call resumes, invokeSuspend
 * stores the resumed value and calls acceptOffer again with this frame, which carries the saved
 * label.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcceptOfferContinuation extends ContinuationImpl {
    public Object result;
    public MainViewModel pendingViewModel;
    public final MainViewModel viewModel;
    public int label;

    public AcceptOfferContinuation(MainViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // acceptOffer gets null for both arguments, and this frame is passed as its continuation.
        Object outcome = this.viewModel.acceptOffer(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A finished call's outcome is wrapped in ld.n_2 before it is returned.
        return new ld.n_2(outcome);
    }
}
