/*
 * Resumes SessionCoordinator.sendEvent and keeps only the resumed value. invokeSuspend stores that
 * value, sets the top bit of s_cached and calls sendEvent again with four nulls and this object.
 */
package app.audio;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class SendEventContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public Object result;
    public int s_cached;

    public SendEventContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.sendEvent(null, null, null, null, this);
    }
}
