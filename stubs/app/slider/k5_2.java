// Compose join: app.slider.k5_2 = material3 Typography (final) as decompiled code builds it: new k5_2(7 styles, mask) is R8's shortened Typography(15 styles) default constructor, mask verbatim; a holder of the real Typography.
package app.slider;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The mask indexes the 15 styles (displayLarge 0, displayMedium 1, displaySmall 2, headlineLarge 3, headlineMedium 4,
 * headlineSmall 5, titleLarge 6, titleMedium 7, titleSmall 8, bodyLarge 9, bodyMedium 10, bodySmall 11, labelLarge 12,
 * labelMedium 13, labelSmall 14). AppTheme's 27046 clears bits 0, 3, 4, 6, 9, 10 and 12: the seven styles R8 kept, in
 * that order; the others take material3's defaults.
 */
public class k5_2 implements join.Held {
    private static final MethodHandle NEW;
    static {
        try {
            Class<?>[] types = new Class<?>[17];
            java.util.Arrays.fill(types, TextStyle.class);
            types[15] = int.class;
            types[16] = kotlin.jvm.internal.DefaultConstructorMarker.class;
            NEW = MethodHandles.publicLookup().findConstructor(Typography.class, MethodType.methodType(void.class, types));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    public final Typography real;
    public k5_2(Typography real) { this.real = real; }
    public k5_2(Object displayLarge, Object headlineLarge, Object headlineMedium, Object titleLarge, Object bodyLarge,
                Object bodyMedium, Object labelLarge, int mask) {
        TextStyle[] s = new TextStyle[15];
        s[0] = style(displayLarge); s[3] = style(headlineLarge); s[4] = style(headlineMedium); s[6] = style(titleLarge);
        s[9] = style(bodyLarge); s[10] = style(bodyMedium); s[12] = style(labelLarge);
        Object[] args = new Object[17];
        System.arraycopy(s, 0, args, 0, 15);
        args[15] = mask;
        try { this.real = (Typography) NEW.invokeWithArguments(args); } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    private static TextStyle style(Object o) { return (TextStyle) join.Join.unhold(o); }
    @Override public Object held() { return real; }
    @Override public boolean equals(Object o) { return o instanceof k5_2 ? ((k5_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
}
