/*
 * Forwards connection and statement calls to one target chosen by kind: kind 0 treats it as a
 * CameraStateObserver and any other kind as a SessionStore. The cast happens on every call, so a
 * target of the wrong type fails with ClassCastException when a method is called, not at
 * construction.
 */
package app.session;

import app.billing.BillingSource;

public final class SourceDelegate implements ResultSource, BillingSource {
   public final int kind;
   public final Object target;

   public SourceDelegate(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final ea.a_2 getSource() {
      switch (this.kind) {
         case 0:
            return ((CameraStateObserver) this.target).connection;
         default:
            return ((SessionStore) this.target).connection;
      }
   }

   @Override
   public final Object withStatement(String sql, zd.c_2 block, rd.c_2 continuation) {
      switch (this.kind) {
         case 0:
            return ((CameraStateObserver) this.target).withStatement(sql, block, continuation);
         default:
            return ((SessionStore) this.target).withStatement(sql, block, continuation);
      }
   }
}
