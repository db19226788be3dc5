/*
 * Reruns one of three composable calls with arguments stored at construction. The constructor
 * picks the target: SequenceHeader, TimeSetting or ContentCard. Each branch forces the low bit of
 * the stored changed mask, passes it through b3.t_2.G and forwards the stored defaults mask
 * unchanged.
 */
package app.vision;

import app.camera3.CameraUtilsKt;
import ac.TimeSettingKt;
import ld.Unit;
import zd.Function0;
import zd.Function2;

import java.time.LocalTime;

public final class ComposableCallWrapper implements Function2 {

   public final int variant;
   public final Object first;
   public final Object second;
   public final boolean flag;
   public final int changed;
   public final int defaults;


   /**
    * The String in second and the Function0 in first are held as Object and cast back in the
    * variant 0 branch.
    */
   public ComposableCallWrapper(boolean flag, Function0 first, String second, int changed, int defaults) {
      this.variant = 0;
      this.flag = flag;
      this.first = first;
      this.second = second;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ComposableCallWrapper(LocalTime first, r3.p_2 second, boolean flag, int changed, int defaults) {
      this.variant = 1;
      this.first = first;
      this.second = second;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ComposableCallWrapper(r3.p_2 first, boolean flag, l3.g_2 second, int changed, int defaults) {
      this.variant = 2;
      this.first = first;
      this.flag = flag;
      this.second = second;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         b3.m0_2 composer = (b3.m0_2)composerArg;
         // The same mask handling repeats in every branch, so a call with changed 0 passes G the
         // value 1.
         int flags = b3.t_2.G(this.changed | 1);
         WakeSequenceScreenKt.SequenceHeader(this.flag, (Function0)this.first, (String)this.second, composer, flags, this.defaults);
         break;
      }
      case 1: {
         b3.m0_2 composer = (b3.m0_2)composerArg;
         int flags = b3.t_2.G(this.changed | 1);
         TimeSettingKt.TimeSetting((LocalTime)this.first, (r3.p_2)this.second, this.flag, composer, flags, this.defaults);
         break;
      }
      default: {
         b3.m0_2 composer = (b3.m0_2)composerArg;
         int flags = b3.t_2.G(this.changed | 1);
         CameraUtilsKt.ContentCard((r3.p_2)this.first, this.flag, (l3.g_2)this.second, composer, flags, this.defaults);
         break;
      }
      }

      return Unit.INSTANCE;
   }

}
