// Compose join: y2.e4_2 = material3 SwitchKt as R8 left it. Its b is the private SwitchImpl (track and thumb of a switch:
// modifier, checked, enabled, colors, interactionSource, thumb shape), which ObjectTrackCallback restarts; the public
// Switch draws the same switch, without a change handler; the thumb keeps Switch's shape and its own interactions.
package y2;

import androidx.compose.material3.SwitchColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class e4_2 {
    private e4_2() {}

    public static void b(r3.p_2 modifier, boolean checked, boolean enabled, d4_2 colors, a2.i_2 interactionSource,
                         y3.m0_2 thumbShape, Composer composer, int changed) {
        // Defaults: thumbContent (bit 3) and interactionSource (bit 6), the modifier (2) and colours (5) where none is given.
        int dflt = (1 << 3) | (1 << 6) | (modifier == null ? 1 << 2 : 0) | (colors == null ? 1 << 5 : 0);
        androidx.compose.material3.SwitchKt.Switch(checked, null, (Modifier) join.Join.unhold(modifier), null, enabled,
            colors == null ? null : colors.real, null, b3.m0_2.real(composer), 0, dflt);
        b3.m0_2.sync(composer);
    }
}
