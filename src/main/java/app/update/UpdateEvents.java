/*
 * Keeps one shared holder of UpdateState values. emitEvent passes each new state to that holder
 * through m, with null as the first argument.
 */
package app.update;

import oe.n0;
import oe.w0_2;

public abstract class UpdateEvents {
   // Current update state, starting idle.
   public static final w0_2 updateEvents = n0.c(IdleState.INSTANCE);
   /**
    * Refers to the same object as updateEvents, not a separate holder.
    */
   public static final w0_2 updateEventsShared = UpdateEvents.updateEvents;

   public static void emitEvent(UpdateState state) {
      w0_2 events = UpdateEvents.updateEvents;
      events.m(null, state);
   }
}
