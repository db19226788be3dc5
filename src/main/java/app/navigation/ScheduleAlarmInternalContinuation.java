/*
 * Resumption frame for MainViewModel.scheduleAlarmInternal, with extra slots for two objects and
 * an int besides the resumed value.
 */
package app.navigation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleAlarmInternalContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public int intArg;
    public Object result;
    public final MainViewModel viewModel;
    /**
     * Plays the part that label has in the other frames, and its sign bit is set on every resume.
     */
    public int resultLabel;

    public ScheduleAlarmInternalContinuation(MainViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.resultLabel |= Integer.MIN_VALUE;
        // Called with null and this frame. Finished outcomes are wrapped in ld.n_2, but the
        // suspension marker is not.
        Object outcome = this.viewModel.scheduleAlarmInternal(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ld.n_2(outcome);
    }
}
