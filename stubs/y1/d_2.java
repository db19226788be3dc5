// Compose join: y1.d_2 = foundation's ContextMenuColors (a final class, internal there) as decompiled code types it: a holder of the real one.
package y1;

import androidx.compose.foundation.contextmenu.ContextMenuColors;

public final class d_2 implements join.Held {
    public final ContextMenuColors real;
    public d_2(ContextMenuColors real) { this.real = real; }
    @Override public Object held() { return real; }
}
