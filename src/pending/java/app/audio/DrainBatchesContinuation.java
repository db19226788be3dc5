/*
 * Holds the state of SessionCoordinator.drainBatches while it is suspended: a batch list, a Mutex
 * reference and the resumed value. invokeSuspend stores that value, sets the top bit of s_cached
 * to mark a resumption and calls drainBatches again with this object.
 */
package app.audio;

import java.util.List;

import app.runtime.SessionCoordinator;
import rd.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class DrainBatchesContinuation extends ContinuationImpl {

    public final SessionCoordinator repository;

    public List batches;
    public Mutex lock;
    public Object result;
    public int s_cached;

    public DrainBatchesContinuation(SessionCoordinator repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.drainBatches(this);
    }
}
