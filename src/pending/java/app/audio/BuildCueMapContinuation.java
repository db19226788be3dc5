/*
 * Saves the state of CueList.buildCueMap across a suspension: a LinkedHashMap, an iterator and the
 * resumed value. invokeSuspend stores that value, sets the top bit of s_cached and calls the
 * static buildCueMap again with the owning CueList and this object.
 */
package app.audio;

import java.util.Iterator;
import java.util.LinkedHashMap;

import app.runtime.CueList;
import rd.ContinuationImpl;

public final class BuildCueMapContinuation extends ContinuationImpl {

    public final CueList cueList;

    public LinkedHashMap map;
    public Object result;
    public Iterator iterator;
    public int s_cached;

    public BuildCueMapContinuation(CueList cueList, ContinuationImpl continuation) {
        super(continuation);
        this.cueList = cueList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return CueList.buildCueMap(this.cueList, this);
    }
}
