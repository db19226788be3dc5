/*
 * Continuation for SessionStore.withStatement. On resume it records the result, sets the top bit
 * of label (so label 2 becomes -2147483646) and calls withStatement again with null arguments and
 * itself.
 */
package app.session;

public final class StoreContinuation extends rd.c_2 {
   public String sql;
   public zd.c_2 block;
   public SessionHandle handle;
   public Object result;
   public int label;
   public final SessionStore store;

   public StoreContinuation(SessionStore store, rd.c_2 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.withStatement(null, null, this);
   }
}
