/*
 * Resumes MultiStepCollector.emit and keeps only the resumed value. invokeSuspend stores that
 * value, sets the top bit of s_cached and calls emit again with a null value and this object.
 */
package app.audio;

import app.camera.MultiStepCollector;
import pd.Continuation;
import rd.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final MultiStepCollector collector;

    public Object result;
    public int s_cached;

    public EmitContinuation(MultiStepCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
