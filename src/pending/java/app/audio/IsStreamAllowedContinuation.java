/*
 * Keeps the state of SessionCoordinator.isStreamAllowed across a suspension: a stream name and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls
 * isStreamAllowed again with this object.
 */
package app.audio;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class IsStreamAllowedContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public String streamName;
    public Object result;
    public int s_cached;

    public IsStreamAllowedContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.isStreamAllowed(null, this);
    }
}
