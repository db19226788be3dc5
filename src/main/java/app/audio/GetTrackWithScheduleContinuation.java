/*
 * Keeps the state of AudioRepository.getTrackWithSchedule across a suspension: the track id, an
 * AlarmScenarioEntity track, a schedule list and the resumed value. invokeSuspend stores that
 * value, sets the top bit of s_cached and calls getTrackWithSchedule again with this object.
 */
package app.audio;

import java.util.List;

import app.alarm.db.AlarmScenarioEntity;
import pd.Continuation;
import rd.ContinuationImpl;

public final class GetTrackWithScheduleContinuation extends ContinuationImpl {

    public final AudioRepository repository;

    public List schedules;
    public AlarmScenarioEntity track;
    public long trackId;
    public Object result;
    public int s_cached;

    public GetTrackWithScheduleContinuation(Continuation continuation, AudioRepository repository) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.s_cached |= Integer.MIN_VALUE;
        return this.repository.getTrackWithSchedule(0L, this);
    }
}
