// Compose join: app.slider.o4_2 = androidx.compose.material3.TimePickerColors (final) as decompiled Java types it (the time picker's colours: PeriodToggleImpl, TaggedInvoker's last kind, f5_2.i): a holder of the real value.
package app.slider;

import androidx.compose.material3.TimePickerColors;

public final class o4_2 implements join.Held {
    public final TimePickerColors real;

    public o4_2(TimePickerColors real) { this.real = real; }

    @Override public Object held() { return real; }
}
