package app.navigation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for viewModel.syncMailings. Result and label persist between suspensions.
 */
public final class SyncMailingsContinuation extends ContinuationImpl {
    public Object result;
    public final MainViewModel viewModel;
    public int label;

    public SyncMailingsContinuation(MainViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // The result goes back unwrapped, including the suspended marker.
        return this.viewModel.syncMailings(this);
    }
}
