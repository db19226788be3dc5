/*
 * Wraps an action so that it runs only if allowed was true at construction. It then calls
 * invokeDismiss with the controller and sound player first, and otherwise does nothing.
 */
package app.vision;

import app.sound.AlarmSoundPlayer;
import ld.Unit;
import zd.Function0;

public final class GuardedAction implements Function0 {

   public final boolean allowed;
   public final Function0 action;
   public final AlarmSignalActions controller;
   public final AlarmSoundPlayer scope;


   public GuardedAction(boolean allowed, Function0 action, AlarmSignalActions controller, AlarmSoundPlayer scope) {
      this.allowed = allowed;
      this.action = action;
      this.controller = controller;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      if(this.allowed) {
         // Dismissal comes before the wrapped action, so the action runs after invokeDismiss
         // returns.
         WakeSequenceScreenKt.invokeDismiss(this.controller, this.scope);
         this.action.invoke();
      }

      return Unit.INSTANCE;
   }
}
