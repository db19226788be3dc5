// Compose join: textstyle.Bits = the statics of androidx.compose.ui.text.TextStyleKt that
// ui.density.TextMeasureState calls: resolve is resolveDefaults(style, layoutDirection).
package textstyle;

import textlayout.TextResolver;

public final class Bits {
    private Bits() {
    }

    public static FontSource resolve(FontSource style, TextResolver direction) {
        return new FontSource(androidx.compose.ui.text.TextStyleKt.resolveDefaults(style.style, direction.direction));
    }
}
