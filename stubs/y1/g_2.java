// Compose join: y1.g_2 = foundation's ContextMenuUi as R8 left it: c = ContextMenuItem(label, enabled, colors, modifier,
// leadingIcon, onClick), which ObjectLoadCallback restarts; forwarded to the real one (internal to foundation, public to javac).
package y1;

import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class g_2 {
    private g_2() {}

    public static void c(String label, boolean enabled, d_2 colors, r3.p_2 modifier, zd.f_2 leadingIcon, zd.a_2 onClick,
                         Composer composer, int changed) {
        // Defaults: the modifier (bit 3) and the icon (bit 4) where none is given.
        int dflt = (modifier == null ? 1 << 3 : 0) | (leadingIcon == null ? 1 << 4 : 0);
        ContextMenuUi_androidKt.ContextMenuItem(label, enabled, colors.real, (Modifier) join.Join.unhold(modifier),
            leadingIcon == null ? null : (Function3) join.Join.adapt(leadingIcon), (Function0) onClick, b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }
}
