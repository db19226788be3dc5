// Compose join: app.ui.layout.Boxes = foundation's Box under the names the merged file (AppUtilsKt) calls: boxPolicy = maybeCachedBoxMeasurePolicy, emptyBox = Box(modifier).
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class Boxes {
    private Boxes() {}
    public static androidx.compose.ui.layout.MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
    public static void emptyBox(Modifier modifier, Composer c, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box((Modifier) join.Join.unhold(modifier), b3.m0_2.real(c), changed);
        b3.m0_2.sync(c);
    }
}
