// Compose join: y2.z_2 = material3 CheckboxColors as decompiled code types it: a final class, so a holder of the real one.
package y2;

import androidx.compose.material3.CheckboxColors;

public final class z_2 implements join.Held {
    public final CheckboxColors real;
    public z_2(CheckboxColors real) { this.real = real; }
    @Override public Object held() { return real; }
}
