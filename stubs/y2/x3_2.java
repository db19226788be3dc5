// Compose join: y2.x3_2 = material3 SliderState as decompiled code types it: a final class, so a holder of the real one.
package y2;

import androidx.compose.material3.SliderState;

public final class x3_2 implements join.Held {
    public final SliderState real;
    public x3_2(SliderState real) { this.real = real; }
    @Override public Object held() { return real; }
}
