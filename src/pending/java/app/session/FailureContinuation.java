/*
 * Continuation for SessionStore.handleFailure. On resume it stores the result, sets the top bit of
 * label and calls handleFailure again with null arguments and this continuation.
 */
package app.session;

public final class FailureContinuation extends rd.c_2 {
   public Object pending;
   public Throwable error;
   public int savedValue;
   public Object result;
   public int label;
   public final SessionStore store;

   public FailureContinuation(SessionStore store, rd.c_2 completion) {
      super(completion);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.store.handleFailure(null, null, this);
   }
}
