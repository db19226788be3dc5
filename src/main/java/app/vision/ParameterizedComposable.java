/*
 * Reruns one of two composable calls with stored arguments: renderLabeledPrompt for variant 0 or
 * y2.l_2.h for variant 1. Each branch forces the low bit of the stored changed mask, passes it
 * through b3.t_2.G and forwards the defaults mask.
 */
package app.vision;

import ld.Unit;
import zd.Function0;
import zd.Function2;

public final class ParameterizedComposable implements Function2 {

   /**
    * Holds a String in variant 0 and a c2.e1_2 in variant 1. content, title and subtitle are
    * likewise typed Object because their types differ by variant.
    */
   public final Object hint;
   public final int variant;
   public final boolean enabled;
   public final Object content;
   public final Function0 onClick;
   public final Object title;
   public final Object subtitle;
   /**
    * Typed ld.f_2 so that it can hold the Function0 of variant 0 and the zd.f_2 of variant 1. The
    * matching branch casts it back.
    */
   public final ld.f_2 onAction;
   public final int changed;
   public final int defaults;


   /**
    * Builds variant 0; all four text arguments go to renderLabeledPrompt in the order content,
    * title, subtitle, hint.
    */
   public ParameterizedComposable(String content, String title, String subtitle, String hint, boolean enabled, Function0 onClick, Function0 onAction, int changed, int defaults) {
      this.variant = 0;
      this.content = content;
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onAction = onAction;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Builds variant 1; the field names do not describe these values, which are passed straight to
    * y2.l_2.h.
    */
   public ParameterizedComposable(Function0 onClick, r3.p_2 content, boolean enabled, y3.m0_2 title, y2.n_2 subtitle, c2.e1_2 hint, zd.f_2 onAction, int changed, int defaults) {
      this.variant = 1;
      this.onClick = onClick;
      this.content = content;
      this.enabled = enabled;
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.onAction = onAction;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         b3.m0_2 composer = (b3.m0_2)composerArg;
         // The low bit of changed is forced on before G, as in the other branch.
         int flags = b3.t_2.G(this.changed | 1);
         QuizScreensKt.renderLabeledPrompt((String)this.content, (String)this.title, (String)this.subtitle, (String)this.hint, this.enabled, this.onClick, (Function0)this.onAction, composer, flags, this.defaults);
         break;
      }
      default: {
         b3.m0_2 composer = (b3.m0_2)composerArg;
         int flags = b3.t_2.G(this.changed | 1);
         y2.l_2.h(this.onClick, (r3.p_2)this.content, this.enabled, (y3.m0_2)this.title, (y2.n_2)this.subtitle, (c2.e1_2)this.hint, (zd.f_2)this.onAction, composer, flags, this.defaults);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
