// Compose join: c5.o0_2 = androidx.compose.ui.text.TextStyle (final) as decompiled code builds it: new o0_2(color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, mask) is R8's shortened TextStyle(...) default constructor, the mask passed verbatim; a holder of the real style (forwarders unhold it).
package c5;

import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.text.style.TextMotion;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * The mask indexes TextStyle's 24 parameters (color 0, fontSize 1, fontWeight 2, fontStyle 3, fontSynthesis 4,
 * fontFamily 5, ... letterSpacing 7, ... textAlign 15, ... lineHeight 17, ...). AppTheme's 16777177 clears bits 1, 2
 * and 5: fontSize, fontWeight and fontFamily given. R8 dropped the fontFamily argument as a constant: FontFamily.Default
 * (the usual `fontFamily = FontFamily.Default` of a Typography). Every other dropped parameter has its default bit set.
 */
public final class o0_2 implements join.Held {
    private static final MethodHandle NEW;
    static {
        try {
            NEW = MethodHandles.publicLookup().findConstructor(TextStyle.class, MethodType.methodType(void.class,
                    long.class, long.class, FontWeight.class, FontStyle.class, FontSynthesis.class, FontFamily.class,
                    String.class, long.class, BaselineShift.class, TextGeometricTransform.class, LocaleList.class,
                    long.class, TextDecoration.class, Shadow.class, DrawStyle.class, int.class, int.class, long.class,
                    TextIndent.class, PlatformTextStyle.class, LineHeightStyle.class, int.class, int.class,
                    TextMotion.class, int.class, kotlin.jvm.internal.DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    public final TextStyle real;
    public o0_2(TextStyle real) { this.real = real; }
    public o0_2(long color, long fontSize, FontWeight fontWeight, long letterSpacing, int textAlign, long lineHeight, int mask) {
        FontFamily family = (mask & 32) == 0 ? FontFamily.Companion.getDefault() : null;
        try {
            this.real = (TextStyle) NEW.invokeExact(color, fontSize, fontWeight, (FontStyle) null, (FontSynthesis) null, family,
                    (String) null, letterSpacing, (BaselineShift) null, (TextGeometricTransform) null, (LocaleList) null,
                    0L, (TextDecoration) null, (Shadow) null, (DrawStyle) null, textAlign, 0, lineHeight,
                    (TextIndent) null, (PlatformTextStyle) null, (LineHeightStyle) null, 0, 0, (TextMotion) null,
                    mask, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    @Override public Object held() { return real; }
    @Override public boolean equals(Object o) { return o instanceof o0_2 ? ((o0_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
}
