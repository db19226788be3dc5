// Compose join: app.slider.k4_2 = material3 TextKt as R8 left it: b = Text-Nvy7gAk (18 parameters, material3 1.4) with 13 of them, masks passed through verbatim (aliases y2.k4_2 and app.slider.ButtonComposables subclass it).
package app.slider;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function1;

/**
 * R8 dropped autoSize(3), fontStyle(5), fontFamily(7), textDecoration(9) and onTextLayout(16), which every caller
 * leaves at their defaults (their bits are set in every default mask); the masks still index the real
 * 18-parameter list, so they pass through verbatim (see ../shared/proto-compose/REPORT.md 2.3).
 */
public class k4_2 {
    protected k4_2() {}
    private static final MethodHandle TEXT;
    static {
        try {
            TEXT = MethodHandles.publicLookup().findStatic(androidx.compose.material3.TextKt.class, "Text-Nvy7gAk",
                MethodType.methodType(void.class, String.class, Modifier.class, long.class, TextAutoSize.class, long.class,
                    FontStyle.class, FontWeight.class, FontFamily.class, long.class, TextDecoration.class, TextAlign.class,
                    long.class, int.class, boolean.class, int.class, int.class, Function1.class, TextStyle.class,
                    Composer.class, int.class, int.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }

    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
     * maxLines, minLines, style); textAlign is the decompiled box n5.k_2, style a TextStyle or its holder c5.o0_2.
     */
    public static void b(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                         long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                         int maxLines, int minLines, Object style, Composer composer,
                         int changed, int changed1, int dflt) {
        // typed locals: a ?: inside invokeExact would be typed Object
        Modifier m = (Modifier) join.Join.unhold(modifier);
        TextAlign align = textAlign == null ? null : textAlign.real();
        TextStyle st = (TextStyle) join.Join.unhold(style);
        Composer c = b3.m0_2.real(composer);
        try {
            TEXT.invokeExact(text, m, color, (TextAutoSize) null, fontSize, (FontStyle) null, fontWeight, (FontFamily) null,
                letterSpacing, (TextDecoration) null, align, lineHeight, overflow, softWrap, maxLines, minLines,
                (Function1) null, st, c, changed, changed1, dflt);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }
}
