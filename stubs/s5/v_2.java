// Compose join: s5.v_2 = androidx.compose.ui.window.DialogProperties (final) as decompiled Java types it (a dialog's
// properties, TaggedBinding kind 5): a holder of the real properties.
package s5;

import androidx.compose.ui.window.DialogProperties;

public final class v_2 implements join.Held {
    public final DialogProperties real;

    public v_2(DialogProperties real) { this.real = real; }

    @Override public Object held() { return real; }
}
