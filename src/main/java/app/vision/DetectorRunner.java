/*
 * Re-enters the wake-sequence screen composable with a fixed set of captured arguments each time
 * it is called with a composer. Both switch branches do the same work. Each casts the first
 * argument to the composer and derives flags from the captured changed mask. It then calls
 * SequenceScreen with the captured millis value, enabled flags, content, callbacks, actions and
 * defaults.
 */
package app.vision;

import app.alarm.store.BitFlags;
import app.functions.Action;

public final class DetectorRunner implements zd.e_2 {
   public final int kind;
   public final long millis;
   public final boolean enabled;
   public final zd.e_2 content;
   public final zd.c_2 onResult;
   public final Action onAction;
   public final boolean secondaryEnabled;
   public final AlarmSignalActions actions;
   public final int changed;
   public final int defaults;

   public DetectorRunner(long millis, boolean enabled, zd.e_2 content, zd.c_2 onResult, Action onAction, boolean secondaryEnabled, AlarmSignalActions actions, int changed, int defaults, int kind) {
      this.kind = kind;
      this.millis = millis;
      this.enabled = enabled;
      this.content = content;
      this.onResult = onResult;
      this.onAction = onAction;
      this.secondaryEnabled = secondaryEnabled;
      this.actions = actions;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0:
            b3.m0_2 composer = (b3.m0_2)composerArg;
            // Bit 0 is set on the captured mask before BitFlags.updateFlags transforms it. For
            // example, changed 6 becomes 7 and changed 7 stays 7, so the result never depends on
            // that bit's original value.
            int flags = BitFlags.updateFlags(this.changed | 1);
            WakeSequenceScreenKt.SequenceScreen(this.millis, this.enabled, this.content, this.onResult, this.onAction, this.secondaryEnabled, this.actions, composer, flags, this.defaults);
            break;
         default:
            b3.m0_2 otherComposer = (b3.m0_2)composerArg;
            int otherFlags = BitFlags.updateFlags(this.changed | 1);
            WakeSequenceScreenKt.SequenceScreen(this.millis, this.enabled, this.content, this.onResult, this.onAction, this.secondaryEnabled, this.actions, otherComposer, otherFlags, this.defaults);
      }

      return ld.e0_2.a;
   }
}
