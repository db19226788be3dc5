// Compose join: y2.n_2 = material3 ButtonColors as decompiled code types it: ButtonColors is a final class, so a holder of the real one.
package y2;

import androidx.compose.material3.ButtonColors;

public final class n_2 implements join.Held {
    public final ButtonColors real;
    public n_2(ButtonColors real) { this.real = real; }
    @Override public Object held() { return real; }
}
