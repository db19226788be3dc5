/*
 * Holds the state of SessionCoordinator.prepareEvent while it is suspended: a track name, a path,
 * a label, track data, a pending map and the resumed value. invokeSuspend stores that value, sets
 * the top bit of s_cached and calls prepareEvent again with four nulls and this object.
 */
package app.audio;

import java.util.Map;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;

public final class PrepareEventContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public String trackName;
    public String path;
    public String label;
    public Object trackData;
    public Object result;
    public Map pendingMap;
    public int s_cached;

    public PrepareEventContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.prepareEvent(null, null, null, null, this);
    }
}
