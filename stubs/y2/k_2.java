// Compose join: y2.k_2 = material3's AnalogTimePickerState (a final class) as decompiled Java types it: a holder of the real state.
package y2;

import androidx.compose.material3.AnalogTimePickerState;

public final class k_2 implements join.Held {
    public final AnalogTimePickerState real;

    public k_2(AnalogTimePickerState real) {
        this.real = real;
    }

    @Override public Object held() { return real; }
}
