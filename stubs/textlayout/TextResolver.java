// Compose join: textlayout.TextResolver = androidx.compose.ui.unit.LayoutDirection (an enum, so a
// holder) as ui.density.TextMeasureState (foundation's MinLinesConstrainer) keeps it.
package textlayout;

import androidx.compose.ui.unit.LayoutDirection;

public final class TextResolver implements join.Held {
    public final LayoutDirection direction;

    public TextResolver(LayoutDirection direction) {
        this.direction = direction;
    }

    @Override
    public Object held() {
        return direction;
    }
}
