// Compose join: app.slider.ButtonComposables = the renamed files' name for R8's material3 TextKt/IconKt statics (app.slider.k4_2, app.slider.m1_2): Text, text, button, ButtonLabel and Label are Text (k4_2.b), IconButton is Icon (m1_2.b, same arguments), provideTextStyle is ProvideTextStyle; masks verbatim.
package app.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function2;

public class ButtonComposables extends k4_2 {
    protected ButtonComposables() {}
    public static void Text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                            long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                            int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int dflt) {
        b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, dflt);
    }
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                            long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                            int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int dflt) {
        b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, dflt);
    }
    public static void button(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                              long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                              int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int dflt) {
        b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, dflt);
    }
    public static void ButtonLabel(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                                   long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                                   int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int dflt) {
        b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, dflt);
    }
    public static void Label(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
                             long letterSpacing, n5.k_2 textAlign, long lineHeight, int overflow, boolean softWrap,
                             int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int dflt) {
        b(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, dflt);
    }
    /** Icon(imageVector, contentDescription, modifier, tint) */
    public static void IconButton(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int dflt) {
        m1_2.b(icon, contentDescription, modifier, tint, composer, changed, dflt);
    }
    /** ProvideTextStyle(value, content) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void provideTextStyle(Object style, Object content, Composer composer, int changed) {
        androidx.compose.material3.TextKt.ProvideTextStyle((TextStyle) join.Join.unhold(style), (Function2) join.Join.adapt(content), b3.m0_2.real(composer), changed);
        b3.m0_2.sync(composer);
    }
}
