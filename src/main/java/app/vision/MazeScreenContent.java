/*
 * Two-argument content function that reuses one MazeRestartAction across calls and passes it to
 * y2.l_2.h together with ShutdownSettings.okButtonStyle. The action is rebuilt only when a tracked
 * input changed or nothing was stored yet.
 */
package app.vision;

import ah.AlarmScenario;
import app.sound.AlarmSoundPlayer;
import ru.milevik.app.MilevikApplication;

/** Composable-контент: запоминает действие перезапуска и передаёт его компоненту. */
public final class MazeScreenContent implements zd.e_2 {
    public final AlarmScenario config;
    public final MilevikApplication app;
    public final AlarmSoundPlayer session;
    public final AlarmSignalActions settings;
    public final le.a0_2 scope;
    public final b3.j1_2 stateA;
    public final b3.j1_2 stateB;
    public final b3.j1_2 stateC;
    public final b3.r1_2 timerState;
    public final b3.q1_2 timeoutState;
    public final zd.c_2 listener;
    public final boolean restartFlag;
    public final long timestamp;

    /**
     * States and timers are accepted in the same order as MazeRestartAction's constructor, which
     * lets invoke forward them unchanged.
     */
    public MazeScreenContent(long timestamp, AlarmScenario alarmScenario, b3.j1_2 mutableState, b3.j1_2 mutableState2, b3.j1_2 mutableState3, b3.q1_2 timeoutState, b3.r1_2 timerState, le.a0_2 coroutineScope, MilevikApplication milevikApplication, AlarmSoundPlayer alarmSoundPlayer, AlarmSignalActions alarmSignalActions, zd.c_2 function1, boolean restartFlag) {
        this.settings = alarmSignalActions;
        this.session = alarmSoundPlayer;
        this.scope = coroutineScope;
        this.app = milevikApplication;
        this.config = alarmScenario;
        this.restartFlag = restartFlag;
        this.listener = function1;
        this.stateA = mutableState;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
        this.timestamp = timestamp;
        this.timerState = timerState;
        this.timeoutState = timeoutState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b3.m0_2 composer = (b3.m0_2) obj;
        // When the low two bits of the second argument equal 2 and composer.B() returns true, the
        // body is skipped and only composer.S() runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.S();
        } else {
            composer.X(-1224400529);
            // Only seven fields are tracked. timestamp, the three states, timerState and
            // timeoutState are not, so a change in them alone keeps the earlier action. The
            // bitwise | evaluates every check without short-circuiting.
            boolean changed = composer.f(this.settings) | composer.h(this.session) | composer.h(this.scope)
                    | composer.h(this.app) | composer.h(this.config) | composer.g(this.restartFlag)
                    | composer.f(this.listener);
            Object obj3 = composer.M();
            // A new action is built when a tracked value changed or composer.M() returned
            // b3.m_2.a, and it is stored with h0. Otherwise the stored object is cast and reused.
            if (changed || obj3 == b3.m_2.a) {
                MazeRestartAction mazeRestartAction = new MazeRestartAction(this.timestamp, this.config, this.stateA, this.stateB, this.stateC, this.timeoutState, this.timerState, this.scope, this.app, this.session, this.settings, this.listener, this.restartFlag);
                composer.h0(mazeRestartAction);
                obj3 = mazeRestartAction;
            }
            zd.a_2 action = (zd.a_2) obj3;
            composer.p(false);
            y2.l_2.h(action, null, false, null, null, null, ShutdownSettings.okButtonStyle, composer, 805306368, 510);
        }
        return ld.e0_2.a;
    }
}
