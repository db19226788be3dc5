/*
 * Keeps the state of AuthRepository.signIn across a suspension: a BillingApi, an email, four
 * boolean flags, a state object and the resumed value. invokeSuspend stores that value, sets the
 * top bit of s_cached and calls signIn again with this object, passing null and false for the
 * other parameters.
 */
package app.audio;

import network.BillingApi;
import rd.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public BillingApi api;
    public boolean flag1;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;
    public String email;
    public Object result;
    public Object state;
    public int s_cached;

    public SignInContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.signIn(null, false, false, false, false, this);
    }
}
