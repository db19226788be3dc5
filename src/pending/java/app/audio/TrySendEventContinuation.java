/*
 * Resumes SessionCoordinator.trySendEvent and keeps only the resumed value. invokeSuspend stores
 * that value, sets the top bit of s_cached and calls trySendEvent again with two nulls and this
 * object.
 */
package app.audio;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class TrySendEventContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public Object result;
    public int s_cached;

    public TrySendEventContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.trySendEvent(null, null, this);
    }
}
