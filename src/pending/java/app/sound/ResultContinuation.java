/*
 * Resumes the tracker's fetchSince call: invokeSuspend stores the incoming result, sets the top
 * bit of label, and calls fetchSince again with this object.
 */
package app.sound;

import java.io.Serializable;
import java.time.Instant;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import result.Result;
import tracking.PlayerLifecycleTracker;

public final class ResultContinuation extends ContinuationImpl {
    public Instant instant;
    public Object result;
    public int label;
    public final PlayerLifecycleTracker tracker;

    public ResultContinuation(PlayerLifecycleTracker playerLifecycleTracker, ContinuationImpl continuation) {
        super(continuation);
        this.tracker = playerLifecycleTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Serializable value = this.tracker.fetchSince(null, this);
        // The suspension marker is returned unchanged so the caller also suspends; any other value
        // is wrapped in Result.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
