/*
 * Continuation for CameraStateObserver.withStatement. On resume it stores the result, sets the top
 * bit of label and re-enters withStatement with null sql, a null block and itself.
 */
package app.session;

public final class QueryContinuation extends rd.c_2 {
   public String sql;
   public zd.c_2 block;
   public Object result;
   public int label;
   public final CameraStateObserver observer;

   public QueryContinuation(CameraStateObserver observer, rd.c_2 completion) {
      super(completion);
      this.observer = observer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.observer.withStatement(null, null, this);
   }
}
