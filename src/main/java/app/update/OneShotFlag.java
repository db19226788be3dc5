/*
 * Wraps one atomic boolean, false unless the constructor receives another starting value, and
 * exposes it through a public field.
 */
package app.update;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotFlag {
   public final AtomicBoolean isActive;

   public OneShotFlag() {
      this.isActive = new AtomicBoolean(false);
   }

   public OneShotFlag(boolean initial) {
      this.isActive = new AtomicBoolean(initial);
   }
}
