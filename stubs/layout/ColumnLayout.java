// Compose join: layout.ColumnLayout = androidx.compose.foundation.layout.ColumnKt (c2.y_2) under the renamed files' name: measurePolicy = columnMeasurePolicy (c2.y_2.a).
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class ColumnLayout extends c2.y_2 {
    protected ColumnLayout() {}
    public static ColumnMeasurePolicy measurePolicy(Arrangement.Vertical vertical, Alignment.Horizontal horizontal, Composer c, int changed) {
        return new ColumnMeasurePolicy(a(vertical, horizontal, c, changed).real);
    }
}
