// Compose join: r3.a_2 = R8-merged androidx.compose.ui statics: c = ComposedModifierKt.materializeModifier.
package r3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {}
    /** ComposedModifierKt.materializeModifier(composer, modifier) */
    public static p_2 c(Composer c, Modifier m) {
        p_2 r = p_2.of(androidx.compose.ui.ComposedModifierKt.materializeModifier(b3.m0_2.real(c), p_2.real(m)));
        b3.m0_2.sync(c);
        return r;
    }
}
