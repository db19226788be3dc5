// Compose join: app.ui.material.Texts.text = material3's Text (app.slider.k4_2.b), masks passed through, as the merged file (AppUtilsKt) calls it.
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Text's autoSize, fontStyle, fontFamily, textDecoration and onTextLayout cannot be set here;
 * k4_2.b always passes null for them.
 */
public final class Texts {
    private Texts() {}
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
                            n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
                            Composer composer, int changed, int changed1, int dflt) {
        app.slider.k4_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
            maxLines, minLines, style, composer, changed, changed1, dflt);
    }
}
