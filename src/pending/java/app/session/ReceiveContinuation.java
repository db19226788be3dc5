/*
 * Continuation for ReceiveSource.receive. On resume it saves the result, ORs Integer.MIN_VALUE
 * into label and calls receive again with this object.
 */
package app.session;

public final class ReceiveContinuation extends rd.c_2 {
   public Object result;
   public int label;
   public final ReceiveSource source;

   public ReceiveContinuation(ReceiveSource source, rd.c_2 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.source.receive(this);
   }
}
