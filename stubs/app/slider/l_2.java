// Compose join: app.slider.l_2 = material3 ButtonKt/IconButtonKt as R8 left them: b = Button with interactionSource dropped (always the default), e = IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content), c = CardKt's Card(modifier, shape, colors, elevation, border, content); masks passed through verbatim (they index the real parameter lists).
package app.slider;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class l_2 {
    private l_2() {}

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                         ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, Object content,
                         Composer composer, int changed, int dflt) {
        androidx.compose.material3.ButtonKt.Button(onClick, (Modifier) join.Join.unhold(modifier), enabled,
            (Shape) join.Join.unhold(shape), colors, elevation, border, contentPadding, (MutableInteractionSource) null,
            (Function3) content(content), b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
                         MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int dflt) {
        androidx.compose.material3.IconButtonKt.IconButton(onClick, (Modifier) join.Join.unhold(modifier), enabled, colors,
            interactionSource, (Shape) null, (Function2) content(content), b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }

    /** Card(modifier, shape, colors, elevation, border, content) with $changed; R8 dropped $default, so a null argument takes its default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(Object modifier, Shape shape, Object colors, Object elevation, Object border, Object content, Composer composer, int changed) {
        Modifier m = (Modifier) join.Join.unhold(modifier);
        Object sh = join.Join.unhold(shape);
        androidx.compose.material3.CardColors co = (androidx.compose.material3.CardColors) join.Join.unhold(colors);
        androidx.compose.material3.CardElevation el = (androidx.compose.material3.CardElevation) join.Join.unhold(elevation);
        int dflt = (m == null ? 1 : 0) | (sh == null ? 2 : 0) | (co == null ? 4 : 0) | (el == null ? 8 : 0) | (border == null ? 16 : 0);
        androidx.compose.material3.CardKt.Card(m, (Shape) sh, co, el, (BorderStroke) join.Join.unhold(border), (Function3) content(content),
            b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }

    /** The real ComposableLambda of a decompiled l3.g_2, or the decompiled block adapted. */
    private static Object content(Object content) {
        Object real = join.Join.unhold(content);
        return real instanceof androidx.compose.runtime.internal.ComposableLambda ? real : join.Join.adapt(content);
    }
}
