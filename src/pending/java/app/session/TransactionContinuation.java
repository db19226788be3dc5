/*
 * Continuation for StateFlowCollector.collect. On resume it stores the result, sets the top bit of
 * label and re-enters collect with a null first argument and this object as the continuation.
 */
package app.session;

import app.deck.ui.StateFlowCollector;

public final class TransactionContinuation extends rd.c_2 {
   public Object result;
   public int label;
   public oe.i_2 collector;
   public final StateFlowCollector flow;

   public TransactionContinuation(StateFlowCollector flow, pd.c_2 completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.collect(null, this);
   }
}
