// Compose join: y2.l_2 = material3 ButtonKt as R8 left it: h = TextButton(onClick, modifier, enabled, shape, colors, -,
// content) with elevation, border, contentPadding and interactionSource dropped (always defaulted: the callers' default
// masks set their bits), masks passed through verbatim; e = IconButton (app.slider.l_2.e);
// f = the filled icon button (modifier, onClick, enabled, shape, colors, content), which ObjectLoadCallback restarts: the public FilledIconButton.
package y2;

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
import kotlin.jvm.functions.Function3;

public final class l_2 {
    private l_2() {}

    /** Two alignment-line keys of the library that app.crash.MultiLambda kind 17 sets (not identified further). */
    public static final Object a = new Object(), b = new Object();

    /** h with the shape, colours and padding under their R8 names (y3.m0_2, y2.n_2's colours, c2.e1_2) and a zd.f_2 content, as ParameterizedComposable restarts it. */
    public static void h(Function0 onClick, Modifier modifier, boolean enabled, y3.m0_2 shape, n_2 colors, c2.e1_2 padding,
                         zd.f_2 content, Composer composer, int changed, int dflt) {
        h(onClick, modifier, enabled, (Shape) shape, colors == null ? null : colors.real, (Object) padding, (Object) content, composer, changed, dflt);
    }

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void h(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                         Object dropped, Object content, Composer composer, int changed, int dflt) {
        Object real = join.Join.unhold(content);
        Object block = real instanceof androidx.compose.runtime.internal.ComposableLambda ? real : join.Join.adapt(content);
        androidx.compose.material3.ButtonKt.TextButton(onClick, (Modifier) join.Join.unhold(modifier), enabled,
            (Shape) join.Join.unhold(shape), colors, (ButtonElevation) null, (BorderStroke) null, (PaddingValues) null,
            (MutableInteractionSource) null, (Function3) block, b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }

    public static void f(r3.p_2 modifier, zd.a_2 onClick, boolean enabled, y3.m0_2 shape, i1_2 colors, zd.e_2 content,
                         Composer composer, int changed) {
        // Defaults: the interaction source (bit 5); the modifier (1), shape (3) and colours (4) where none is given.
        int dflt = (1 << 5) | (modifier == null ? 1 << 1 : 0) | (shape == null ? 1 << 3 : 0) | (colors == null ? 1 << 4 : 0);
        androidx.compose.material3.IconButtonKt.FilledIconButton((Function0) onClick, (Modifier) join.Join.unhold(modifier), enabled,
            (Shape) join.Join.unhold(shape), colors == null ? null : colors.real, (MutableInteractionSource) null,
            (kotlin.jvm.functions.Function2) join.Join.adapt(content), b3.m0_2.real(composer), 0, dflt);
        b3.m0_2.sync(composer);
    }

    public static void e(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
                         MutableInteractionSource interactionSource, Object content, Composer composer, int changed, int dflt) {
        app.slider.l_2.e(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, dflt);
    }
}
