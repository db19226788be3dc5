/*
 * Saves the state of SessionCoordinator.resolveFlag across a suspension: a flag name and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls
 * resolveFlag again with this object.
 */
package app.audio;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class ResolveFlagContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public String flagName;
    public Object result;
    public int s_cached;

    public ResolveFlagContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.resolveFlag(null, this);
    }
}
