// Compose join: app.ui.layout.Rows = foundation's row measure policy (layout.RowLayout) under the merged file's (AppUtilsKt) name.
package app.ui.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class Rows {
    private Rows() {}
    public static androidx.compose.ui.layout.MeasurePolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer c, int changed) {
        return layout.RowLayout.measurePolicy(arrangement, alignment, c, changed);
    }
}
