/*
 * Cleans up when a(), the method b3.e0_2 requires, is called. Variant 0 releases the
 * PowerController held in state, and any other variant passes state to MathUtils.reset.
 */
package app.vision;

import app.power.PowerController;
import app.runtime.MathUtils;

public final class ResourceDisposer implements b3.e0_2 {

   public final b3.j1_2 state;
   public final int variant;


   public ResourceDisposer(int variant, b3.j1_2 state) {
      this.variant = variant;
      this.state = state;
   }

   @Override
   public final void a() {
      switch(this.variant) {
      case 0:
         PowerController value = (PowerController)this.state.getValue();
         // A null state value means there is no controller to release, so nothing happens.
         if(value != null) {
            value.release();
         }
         return;
      default:
         MathUtils.reset(this.state);
         return;
      }

   }
}
