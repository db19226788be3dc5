/*
 * Resumption frame for MainViewModel.scheduleAlarm. invokeSuspend saves the resumed value and
 * re-enters scheduleAlarm with null and this frame.
 */
package app.navigation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleAlarmContinuation extends ContinuationImpl {
    public Object result;
    public final MainViewModel viewModel;
    public int label;

    public ScheduleAlarmContinuation(MainViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so the suspend call continues its state machine.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.viewModel.scheduleAlarm(null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            // A suspension marker goes back up unchanged. Any finished outcome is wrapped in
            // ld.n_2 below.
            return outcome;
        }
        return new ld.n_2(outcome);
    }
}
