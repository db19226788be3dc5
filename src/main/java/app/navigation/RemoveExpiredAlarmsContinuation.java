/*
 * Resumption frame for MainViewModel.removeExpiredAlarms. invokeSuspend saves the resumed value
 * and calls removeExpiredAlarms again with null and this frame.
 */
package app.navigation;

import java.time.Instant;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoveExpiredAlarmsContinuation extends ContinuationImpl {
    public Instant timestamp;
    public Object result;
    public final MainViewModel viewModel;
    public int label;

    public RemoveExpiredAlarmsContinuation(MainViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // Unlike the wrapping frames, this returns the result as it is, suspension marker
        // included.
        return this.viewModel.removeExpiredAlarms(null, this);
    }
}
