/*
 * Callback that restarts the wake sequence. It updates busyState through
 * WakeSequenceScreenKt.setTrue, sets visibleState to false, then hands every captured value to
 * WakeSequenceScreenKt.runSequenceAction. MazeScreenContent builds it and keeps it between calls.
 */
package app.vision;

import ah.AlarmScenario;
import app.sound.AlarmSoundPlayer;
import ru.milevik.app.MilevikApplication;

public final class MazeRestartAction implements zd.a_2 {
    public final AlarmScenario config;
    public final MilevikApplication app;
    public final AlarmSoundPlayer sessionKey;
    public final AlarmSignalActions settings;
    public final le.a0_2 scope;
    public final b3.j1_2 busyState;
    public final b3.j1_2 progressState;
    public final b3.r1_2 timerState;
    public final b3.q1_2 timeoutState;
    public final b3.j1_2 visibleState;
    public final zd.c_2 listener;
    public final boolean restartFlag;
    public final long timestamp;

    /**
     * Parameters arrive in a different order from the fields. The three unnamed states map to
     * busyState, visibleState and progressState in turn, and timeoutState comes before timerState.
     */
    public MazeRestartAction(long timestamp, AlarmScenario alarmScenario, b3.j1_2 mutableState, b3.j1_2 mutableState2, b3.j1_2 mutableState3, b3.q1_2 timeoutState, b3.r1_2 timerState, le.a0_2 coroutineScope, MilevikApplication milevikApplication, AlarmSoundPlayer alarmSoundPlayer, AlarmSignalActions alarmSignalActions, zd.c_2 function1, boolean restartFlag) {
        this.busyState = mutableState;
        this.visibleState = mutableState2;
        this.scope = coroutineScope;
        this.progressState = mutableState3;
        this.settings = alarmSignalActions;
        this.sessionKey = alarmSoundPlayer;
        this.app = milevikApplication;
        this.config = alarmScenario;
        this.timestamp = timestamp;
        this.restartFlag = restartFlag;
        this.listener = function1;
        this.timerState = timerState;
        this.timeoutState = timeoutState;
    }

    @Override
    public final Object invoke() {
        // Both state writes happen before runSequenceAction starts, so the run begins with
        // visibleState false and busyState already updated. busyState is also passed in as the
        // last argument.
        WakeSequenceScreenKt.setTrue(this.busyState);
        this.visibleState.setValue(Boolean.FALSE);
        WakeSequenceScreenKt.runSequenceAction(this.scope, this.progressState, this.settings, this.sessionKey, this.app, this.config, this.timestamp, this.restartFlag, this.listener, this.timerState, this.timeoutState, this.busyState);
        return ld.e0_2.a;
    }
}
