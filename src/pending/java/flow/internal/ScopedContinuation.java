/*
 * Resumes ScopedRunner.resume with this object after saving the incoming result and setting the
 * top bit of label; its return value, the suspension marker included, goes back unchanged.
 */
package flow.internal;

import continuations.ContinuationImpl;

import observers.ContentObserverHolder;

public final class ScopedContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ContentObserverHolder holder;
    public final ScopedRunner runner;

    public ScopedContinuation(ScopedRunner scopedRunner, ContinuationImpl continuation) {
        super(continuation);
        this.runner = scopedRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runner.resume(this);
    }
}
