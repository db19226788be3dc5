/*
 * Continuation for SessionStore.applyFlag. On resume it keeps the result, ORs Integer.MIN_VALUE
 * into label and calls applyFlag again with false and itself.
 */
package app.session;

public final class FlagContinuation extends rd.c_2 {
   public boolean flag;
   public SessionHandle handle;
   public Object result;
   public int label;
   public final SessionStore store;

   public FlagContinuation(SessionStore store, rd.c_2 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.applyFlag(false, this);
   }
}
