/*
 * Updates an integer state when called. Variant 0 ignores its argument and increments the counter
 * by one. Variant 1 stores the width of an IntSize.
 */
package app.vision;

import ld.Unit;
import zd.Function1;

import java.util.List;

public final class StateUpdateLambda implements Function1 {

   public final b3.q1_2 state;
   public final int variant;


   public StateUpdateLambda(b3.q1_2 state, int variant) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value) {
      int variant = this.variant;
      kotlin.Unit result = Unit.INSTANCE;
      b3.q1_2 counter = this.state;
      switch(variant) {
      case 0:
         List primes = GameScreensKt.PRIME_NUMBERS;
         // For example, a counter at 4 becomes 5 on each call, whatever value was passed.
         counter.h(counter.g() + 1);
         return result;
      default:
         // Upper 32 bits of the packed size value
         counter.h((int)(((androidx.compose.ui.unit.IntSize)value).getPackedValue() >> 32));
         return result;
      }
   }
}
