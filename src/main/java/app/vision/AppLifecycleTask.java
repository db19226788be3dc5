/*
 * Captures every input for one wake-sequence step and replays them when invoked as a zero-argument
 * action. An invocation first sets the started state through WakeSequenceScreenKt.setTrue. It then
 * calls runSequenceAction with the scope, state, alarm actions, sound player, application,
 * scenario, time, enabled flag, result callback, timer and camera timeout timer, passing the same
 * started state last. Every field is final, so each invocation repeats the same call with the same
 * objects.
 */
package app.vision;

import ah.AlarmScenario;
import app.alarm.store.CameraTimeoutTimer;
import app.alarm.store.Timer;
import app.functions.Action;
import app.sound.AlarmSoundPlayer;
import ru.milevik.app.MilevikApplication;

public final class AppLifecycleTask implements Action {
   public final int kind;
   public final b3.j1_2 startedState;
   public final le.a0_2 scope;
   public final b3.j1_2 state;
   public final AlarmSignalActions actions;
   public final AlarmSoundPlayer soundPlayer;
   public final MilevikApplication application;
   public final AlarmScenario scenario;
   public final long timeMillis;
   public final boolean enabled;
   public final zd.c_2 onResult;
   public final Timer timer;
   public final CameraTimeoutTimer cameraTimeoutTimer;

   public AppLifecycleTask(b3.j1_2 startedState, le.a0_2 scope, b3.j1_2 state, AlarmSignalActions actions, AlarmSoundPlayer soundPlayer, MilevikApplication application, AlarmScenario scenario, long timeMillis, boolean enabled, zd.c_2 onResult, Timer timer, CameraTimeoutTimer cameraTimeoutTimer, int kind) {
      this.kind = kind;
      this.startedState = startedState;
      this.scope = scope;
      this.state = state;
      this.actions = actions;
      this.soundPlayer = soundPlayer;
      this.application = application;
      this.scenario = scenario;
      this.timeMillis = timeMillis;
      this.enabled = enabled;
      this.onResult = onResult;
      this.timer = timer;
      this.cameraTimeoutTimer = cameraTimeoutTimer;
   }

   @Override
   public final Object invoke() {
      b3.j1_2 started = this.startedState;
      // Because the flag is set before the sequence call, runSequenceAction receives a started
      // state that is already true.
      WakeSequenceScreenKt.setTrue(started);
      WakeSequenceScreenKt.runSequenceAction(this.scope, this.state, this.actions, this.soundPlayer, this.application, this.scenario, this.timeMillis, this.enabled, this.onResult, this.timer, this.cameraTimeoutTimer, started);
      return ld.e0_2.a;
   }
}
