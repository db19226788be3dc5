/*
 * Resumes AuthRepository.hasAccess, keeping a state object and the resumed value. invokeSuspend
 * stores that value, sets the top bit of s_cached and calls hasAccess again with this object.
 */
package app.audio;

import rd.ContinuationImpl;

public final class HasAccessContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public Object state;
    public Object result;
    public int s_cached;

    public HasAccessContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.hasAccess(this);
    }
}
