/*
 * Keeps the state of AuthRepository.refreshToken across a suspension: a TokenPairDto and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls
 * refreshToken again with this object.
 */
package app.audio;

import network.TokenPairDto;
import rd.ContinuationImpl;

public final class RefreshTokenContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public TokenPairDto tokenPair;
    public Object result;
    public int s_cached;

    public RefreshTokenContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.refreshToken(this);
    }
}
