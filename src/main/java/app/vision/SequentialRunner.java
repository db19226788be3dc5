/*
 * Action that calls WakeSequenceScreenKt.invokeDismiss and then hands control to a follow-up
 * callback. Every kind, 0 through 5 and the default, runs the same two steps with the captured
 * actions, sound player and callback. Only the kind value differs between instances.
 */
package app.vision;

import app.functions.Action;
import app.sound.AlarmSoundPlayer;

public final class SequentialRunner implements Action {
   public final int kind;
   public final Action callback;
   public final AlarmSignalActions actions;
   public final AlarmSoundPlayer soundPlayer;

   public SequentialRunner(Action callback, AlarmSignalActions actions, AlarmSoundPlayer soundPlayer, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.actions = actions;
      this.soundPlayer = soundPlayer;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Dismissal always comes before the callback. If invokeDismiss throws, the callback
            // never runs.
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            // The callback's own return value is discarded, and invoke always returns ld.e0_2.a.
            this.callback.invoke();
            return ld.e0_2.a;
         case 1:
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            this.callback.invoke();
            return ld.e0_2.a;
         case 2:
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            this.callback.invoke();
            return ld.e0_2.a;
         case 3:
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            this.callback.invoke();
            return ld.e0_2.a;
         case 4:
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            this.callback.invoke();
            return ld.e0_2.a;
         case 5:
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            this.callback.invoke();
            return ld.e0_2.a;
         default:
            WakeSequenceScreenKt.invokeDismiss(this.actions, this.soundPlayer);
            this.callback.invoke();
            return ld.e0_2.a;
      }
   }
}
