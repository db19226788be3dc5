// Compose join: slider.SliderControls = material3's ButtonKt under the renamed files' name: render = TextButton(onClick, modifier, enabled, shape, colors, elevation, content), border, contentPadding and interactionSource dropped by R8 (always the defaults); masks passed through verbatim (they index the real parameter list).
package slider;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SliderControls {
    private SliderControls() {}

    /** TextButton(onClick, modifier, enabled, shape, colors, elevation, content) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
                              ButtonElevation elevation, Object content, Composer composer, int changed, int dflt) {
        Object real = join.Join.unhold(content);
        androidx.compose.material3.ButtonKt.TextButton(onClick, (Modifier) join.Join.unhold(modifier), enabled,
            (Shape) join.Join.unhold(shape), colors, elevation, (BorderStroke) null, (PaddingValues) null, (MutableInteractionSource) null,
            (Function3) (real instanceof androidx.compose.runtime.internal.ComposableLambda ? real : join.Join.adapt(content)),
            b3.m0_2.real(composer), changed, dflt);
        b3.m0_2.sync(composer);
    }
}
