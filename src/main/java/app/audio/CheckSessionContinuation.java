/*
 * Carries AuthRepository.checkSession across a suspension, holding a Mutex reference and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls
 * checkSession again with this object.
 */
package app.audio;

import rd.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class CheckSessionContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public Mutex lock;
    public Object result;
    public int s_cached;

    public CheckSessionContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.checkSession(this);
    }
}
