/*
 * Keeps the state of CueList.resolveSource across a suspension: an AlarmAudioSource and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls the
 * static resolveSource again with the owning CueList, three nulls and this object.
 */
package app.audio;

import ah.AlarmAudioSource;
import app.runtime.CueList;
import rd.ContinuationImpl;

public final class ResolveSourceContinuation extends ContinuationImpl {

    public final CueList cueList;

    public AlarmAudioSource source;
    public Object result;
    public int s_cached;

    public ResolveSourceContinuation(CueList cueList, ContinuationImpl continuation) {
        super(continuation);
        this.cueList = cueList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return CueList.resolveSource(this.cueList, null, null, null, this);
    }
}
