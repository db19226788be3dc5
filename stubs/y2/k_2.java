// Compose join: y2.k_2 = material3's AnalogTimePickerState (a final class) as decompiled Java types it: a holder of the real state;
// f.d() = its current angle, i() = the clock label text size (app.animation.DispatchLambda kind 16, the selector's drawing, which
// material3 does itself: compile-only).
package y2;

import androidx.compose.material3.AnalogTimePickerState;

public final class k_2 implements join.Held {
    public final AnalogTimePickerState real;

    public k_2(AnalogTimePickerState real) {
        this.real = real;
    }

    @Override public Object held() { return real; }

    public final Angle f = new Angle();

    public final class Angle {
        public Object d() { return real.getCurrentAngle(); }
    }

    public float i() { return a3.e0_2.b; }
}
