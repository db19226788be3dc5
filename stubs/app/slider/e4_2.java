// Compose join: app.slider.e4_2 = material3 SwitchKt as R8 left it: a = Switch(checked, onCheckedChange, modifier, enabled, colors) without the thumbContent and interactionSource it always left out; masks verbatim (in Switch's own parameter order).
package app.slider;

import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public class e4_2 {
    protected e4_2() {}

    @SuppressWarnings("unchecked")
    public static void a(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, SwitchColors colors, Composer composer, int changed, int dflt) {
        Modifier m = (Modifier) join.Join.unhold(modifier);
        Composer c = b3.m0_2.real(composer);
        androidx.compose.material3.SwitchKt.Switch(checked, onCheckedChange, m, null, enabled, colors, null, c, changed, dflt);
        b3.m0_2.sync(composer);
    }
}
