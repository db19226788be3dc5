// Compose join: app.ui.layout.Columns = foundation's column measure policy (layout.ColumnLayout) under the merged file's (AppUtilsKt) name.
package app.ui.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class Columns {
    private Columns() {}
    public static androidx.compose.ui.layout.MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer c, int changed) {
        return layout.ColumnLayout.measurePolicy(arrangement, alignment, c, changed);
    }
}
