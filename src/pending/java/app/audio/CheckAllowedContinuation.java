/*
 * Keeps the state of SessionCoordinator.checkAllowed across a suspension: a name, a boolean and
 * the resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls
 * checkAllowed again with this object.
 */
package app.audio;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class CheckAllowedContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public String name;
    public boolean flag;
    public Object result;
    public int s_cached;

    public CheckAllowedContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.checkAllowed(null, this);
    }
}
