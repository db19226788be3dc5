// Compose join: b5.a_2 = androidx.compose.ui.state.ToggleableState (an enum) as decompiled code types it: a holder of the real one.
package b5;

import androidx.compose.ui.state.ToggleableState;

public final class a_2 implements join.Held {
    public final ToggleableState real;
    public a_2(ToggleableState real) { this.real = real; }
    @Override public Object held() { return real; }
}
