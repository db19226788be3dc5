// Compose join: y2.v3_2 = material3 SliderKt as R8 left it. Its d is the private SliderImpl (modifier, state, enabled,
// interactionSource, thumb, track), which ObjectLoadCallback restarts; the public Slider over the same state draws it,
// the thumb and track getting the state under its decompiled name (y2.x3_2).
package y2;

import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public final class v3_2 {
    private v3_2() {}

    public static void d(r3.p_2 modifier, x3_2 state, boolean enabled, a2.j interactionSource, l3.g_2 thumb, l3.g_2 track,
                         Composer composer, int changed) {
        // Defaults: colours (bit 3); the modifier (1), interaction source (4), thumb (5) and track (6) where none is given.
        int dflt = (1 << 3) | (modifier == null ? 1 << 1 : 0) | (interactionSource == null ? 1 << 4 : 0)
            | (thumb == null ? 1 << 5 : 0) | (track == null ? 1 << 6 : 0);
        androidx.compose.material3.SliderKt.Slider(state.real, (Modifier) join.Join.unhold(modifier), enabled, null,
            interactionSource, slot(thumb), slot(track), b3.m0_2.real(composer), 0, dflt);
        b3.m0_2.sync(composer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Function3 slot(l3.g_2 block) {
        if (block == null) return null;
        return (Function3<SliderState, Composer, Integer, kotlin.Unit>) (s, c, f) -> {
            block.invoke(new x3_2(s), c, f);
            return kotlin.Unit.INSTANCE;
        };
    }
}
