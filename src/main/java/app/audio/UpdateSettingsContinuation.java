/*
 * Resumes AuthRepository.updateSettings, keeping a settings object and the resumed value.
 * invokeSuspend stores that value, sets the top bit of s_cached and calls updateSettings again
 * with this object.
 */
package app.audio;

import rd.ContinuationImpl;

public final class UpdateSettingsContinuation extends ContinuationImpl {

    public final AuthRepository repository;

    public Object settings;
    public Object result;
    public int s_cached;

    public UpdateSettingsContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.updateSettings(null, null, null, this);
    }
}
