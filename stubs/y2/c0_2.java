// Compose join: y2.c0_2 = material3's CheckboxKt statics as decompiled code reads them: c = the box's corner radius (RadiusSize, in dp);
// b = the private CheckboxImpl (enabled, state, modifier, colors, checkmark and outline strokes), which ObjectLoadCallback restarts:
// the public TriStateCheckbox with those strokes draws the same box, without a click handler.
package y2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class c0_2 {
    public static final float c = 2f;

    private c0_2() {
    }

    public static void b(boolean enabled, b5.a_2 state, r3.p_2 modifier, z_2 colors, a4.h_2 checkmarkStroke, a4.h_2 outlineStroke,
                         Composer composer, int changed) {
        // Defaults: the interaction source (bit 7); the modifier (4) and colours (6) where none is given.
        int dflt = (1 << 7) | (modifier == null ? 1 << 4 : 0) | (colors == null ? 1 << 6 : 0);
        androidx.compose.material3.CheckboxKt.TriStateCheckbox(state.real, null, checkmarkStroke.real, outlineStroke.real,
            (Modifier) join.Join.unhold(modifier), enabled, colors == null ? null : colors.real, null, b3.m0_2.real(composer), 0, dflt);
        b3.m0_2.sync(composer);
    }
}
