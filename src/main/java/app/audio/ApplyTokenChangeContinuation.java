/*
 * Keeps the state of AuthRepository.applyTokenChange across a suspension: a pending token and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached to mark a
 * resumption and calls applyTokenChange again with this object.
 */
package app.audio;

import rd.ContinuationImpl;

public final class ApplyTokenChangeContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public String token;
    public Object result;
    public int s_cached;

    public ApplyTokenChangeContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.applyTokenChange(null, this);
    }
}
