/*
 * Saves the state of SessionCoordinator.fetchKeys across a suspension: a key list and the resumed
 * value. invokeSuspend stores that value, sets the top bit of s_cached and calls fetchKeys again
 * with this object.
 */
package app.audio;

import java.util.List;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class FetchKeysContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public List keys;
    public Object result;
    public int s_cached;

    public FetchKeysContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.fetchKeys(this);
    }
}
