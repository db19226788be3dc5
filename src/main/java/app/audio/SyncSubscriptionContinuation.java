/*
 * Keeps the state of AuthRepository.syncSubscription2 across a suspension: a SubscriptionResult
 * and the resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls
 * syncSubscription2 again with this object.
 */
package app.audio;

import network.SubscriptionResult;
import rd.ContinuationImpl;

public final class SyncSubscriptionContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public SubscriptionResult subscription;
    public Object result;
    public int s_cached;

    public SyncSubscriptionContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.syncSubscription2(this);
    }
}
