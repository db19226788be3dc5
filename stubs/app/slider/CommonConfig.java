// Compose join: app.slider.CommonConfig = another renamed name of R8's material3 TextKt (app.slider.k4_2): showMessage is Text (k4_2.b), masks verbatim.
package app.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

public final class CommonConfig extends k4_2 {
    private CommonConfig() {}
    public static void showMessage(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                                   long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                                   int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int dflt) {
        b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, dflt);
    }
}
