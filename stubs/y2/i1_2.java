// Compose join: y2.i1_2 = material3 IconButtonColors as decompiled code types it: a final class, so a holder of the real one.
package y2;

import androidx.compose.material3.IconButtonColors;

public final class i1_2 implements join.Held {
    public final IconButtonColors real;
    public i1_2(IconButtonColors real) { this.real = real; }
    @Override public Object held() { return real; }
}
