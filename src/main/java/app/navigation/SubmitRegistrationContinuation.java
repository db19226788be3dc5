package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for viewModel.requestCode (the registration call). Result and label persist between suspensions.
 */
public final class SubmitRegistrationContinuation extends ContinuationImpl {
    public Object result;
    public final MainViewModel viewModel;
    public int label;

    public SubmitRegistrationContinuation(MainViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.viewModel.requestCode(null, false, false, false, false, this);
        // The suspended marker must return unchanged so the caller suspends. Only a finished
        // outcome is wrapped in ld.n_2.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ld.n_2(outcome);
    }
}
