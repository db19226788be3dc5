// Compose join: layout.RowLayout = androidx.compose.foundation.layout.RowKt (c2.k1_2) under the renamed files' name: measurePolicy = rowMeasurePolicy (c2.k1_2.a).
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class RowLayout extends c2.k1_2 {
    protected RowLayout() {}
    public static RowMeasurePolicy measurePolicy(Arrangement.Horizontal horizontal, Alignment.Vertical vertical, Composer c, int changed) {
        return new RowMeasurePolicy(a(horizontal, vertical, c, changed).real);
    }
}
