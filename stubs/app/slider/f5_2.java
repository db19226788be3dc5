// Compose join: app.slider.f5_2 = material3's TimePickerKt internals as R8 left them: j_2 = ExtraHours (b its size, b(i) its
// i-th hour: 12, 1 ... 11 in the 13-24 ring), d = ClockText(modifier, state, value, autoSwitchToMinute) and i = PeriodToggleImpl(modifier, state, colors,
// measurePolicy, startShape, endShape), private in the library, called through method handles.
package app.slider;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class f5_2 {
    private f5_2() {}

    /** A default value of the library that app.crash.MultiLambda kind 24 reads and drops (not identified further). */
    public static final float a = 0f;

    /** The clock selector's position (app.animation.DispatchLambda kind 16, compile-only): the dial's centre, packed. */
    public static long q(y2.k_2 state) {
        float centre = a3.e0_2.d / 2f;
        return ((long) Float.floatToRawIntBits(centre) << 32) | (Float.floatToRawIntBits(centre) & 0xffffffffL);
    }

    public static final class j_2 {
        private j_2() {}

        public static final int b = 12;

        public static int b(int index) {
            return index == 0 ? 24 : index + 12;
        }
    }

    private static MethodHandle clockText;
    private static MethodHandle periodToggle;

    /** PeriodToggleImpl(modifier, state, colors, measurePolicy, startShape, endShape): the AM/PM toggle, private in the library. */
    public static void i(r3.p_2 modifier, androidx.compose.material3.TimePickerState state, Object colors, androidx.compose.ui.layout.MeasurePolicy measurePolicy,
                         androidx.compose.ui.graphics.Shape startShape, androidx.compose.ui.graphics.Shape endShape, Composer composer, int changed) {
        Composer real = b3.m0_2.real(composer);
        try {
            if (periodToggle == null) {
                Class<?> kt = Class.forName("androidx.compose.material3.TimePickerKt");
                periodToggle = MethodHandles.privateLookupIn(kt, MethodHandles.lookup()).findStatic(kt, "PeriodToggleImpl",
                    MethodType.methodType(void.class, Modifier.class, androidx.compose.material3.TimePickerState.class,
                        androidx.compose.material3.TimePickerColors.class, androidx.compose.ui.layout.MeasurePolicy.class,
                        androidx.compose.ui.graphics.Shape.class, androidx.compose.ui.graphics.Shape.class, Composer.class, int.class));
            }
            periodToggle.invokeExact((Modifier) join.Join.unhold(modifier), state, (androidx.compose.material3.TimePickerColors) join.Join.unhold(colors),
                (androidx.compose.ui.layout.MeasurePolicy) join.Join.unhold(measurePolicy), startShape, endShape, real, changed);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }

    public static void d(r3.p_2 modifier, y2.k_2 state, int value, boolean autoSwitchToMinute, Composer composer, int changed) {
        Composer real = b3.m0_2.real(composer);
        try {
            if (clockText == null) {
                Class<?> kt = Class.forName("androidx.compose.material3.TimePickerKt");
                clockText = MethodHandles.privateLookupIn(kt, MethodHandles.lookup()).findStatic(kt, "ClockText",
                    MethodType.methodType(void.class, Modifier.class, AnalogTimePickerState.class, int.class, boolean.class, Composer.class, int.class));
            }
            clockText.invokeExact((Modifier) join.Join.unhold(modifier), state.real, value, autoSwitchToMinute, real, changed);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }
}
