// Compose join: textstyle.FontSource = androidx.compose.ui.text.TextStyle (a final class, so a
// holder) as ui.density.TextMeasureState keeps it.
package textstyle;

import androidx.compose.ui.text.TextStyle;

public final class FontSource implements join.Held {
    public final TextStyle style;

    public FontSource(TextStyle style) {
        this.style = style;
    }

    @Override
    public Object held() {
        return style;
    }
}
