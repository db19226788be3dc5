/*
 * Saves the state of AudioRepository.getTracksWithSchedules across suspensions: two collections,
 * an iterator, the current AlarmScenarioEntity, another current element and the resumed value.
 * Because the iterator is kept, work over the items can continue at the element where it paused.
 * invokeSuspend stores the value, sets the top bit of s_cached and calls getTracksWithSchedules
 * again.
 */
package app.audio;

import java.util.Collection;
import java.util.Iterator;

import app.alarm.db.AlarmScenarioEntity;
import rd.ContinuationImpl;

public final class GetTracksWithSchedulesContinuation extends ContinuationImpl {

    public final AudioRepository repository;

    public Collection resultCollection;
    public Collection collection;
    public Object result;
    public Iterator iterator;
    public AlarmScenarioEntity item;
    public Object current;
    public int s_cached;

    public GetTracksWithSchedulesContinuation(AudioRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.getTracksWithSchedules(this);
    }
}
