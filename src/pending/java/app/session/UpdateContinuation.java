/*
 * Continuation for SessionStore.update. On resume it keeps the result, sets the top bit of label
 * (so a label of 0 becomes Integer.MIN_VALUE) and calls update again with a null argument and
 * itself.
 */
package app.session;

import app.billing.BillingSession;

public final class UpdateContinuation extends rd.c_2 {
   public BillingSession session;
   public SessionHandle handle;
   public Object result;
   public int label;
   public final SessionStore store;

   public UpdateContinuation(SessionStore store, rd.c_2 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.update(null, this);
   }
}
