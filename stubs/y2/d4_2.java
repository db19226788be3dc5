// Compose join: y2.d4_2 = material3 SwitchColors as decompiled code types it: SwitchColors is a final class, so a holder of the real one.
package y2;

import androidx.compose.material3.SwitchColors;

public final class d4_2 implements join.Held {
    public final SwitchColors real;
    public d4_2(SwitchColors real) { this.real = real; }
    @Override public Object held() { return real; }
}
