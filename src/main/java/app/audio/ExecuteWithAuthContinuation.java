/*
 * Holds the state of AuthRepository.executeWithAuth while it is suspended: a key, a value, the
 * Function2 block, a Semaphore and the resumed value. invokeSuspend stores that value, sets the
 * top bit of s_cached to mark a resumption and calls executeWithAuth again with this object.
 */
package app.audio;

import java.io.Serializable;

import rd.ContinuationImpl;
import kotlinx.coroutines.sync.Semaphore;
import zd.Function2;

public final class ExecuteWithAuthContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public Serializable key;
    public Object value;
    public Function2 block;
    public Semaphore captureSemaphore;
    public Object result;
    public int s_cached;

    public ExecuteWithAuthContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.executeWithAuth(null, this);
    }
}
