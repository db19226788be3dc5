// Compose join: y2.o_2 = material3 ButtonDefaults as R8 left it: a = buttonColors-ro_MJ88(containerColor, contentColor, disabledContainerColor, disabledContentColor) with its masks verbatim (a mangled name, so a MethodHandle).
package y2;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class o_2 {
    private o_2() {}
    private static final MethodHandle BUTTON_COLORS;
    static {
        try {
            BUTTON_COLORS = MethodHandles.publicLookup().findVirtual(ButtonDefaults.class, "buttonColors-ro_MJ88",
                MethodType.methodType(ButtonColors.class, long.class, long.class, long.class, long.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }

    public static ButtonColors a(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor,
                                 Composer composer, int dflt) {
        ButtonColors colors;
        try {
            // The changed argument is always 0 here, unlike the library's callers, so every colour
            // counts as uncertain; only dflt comes through as given.
            colors = (ButtonColors) BUTTON_COLORS.invokeExact(ButtonDefaults.INSTANCE, containerColor, contentColor,
                disabledContainerColor, disabledContentColor, b3.m0_2.real(composer), 0, dflt);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
        return colors;
    }
}
