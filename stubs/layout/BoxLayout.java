// Compose join: layout.BoxLayout = androidx.compose.foundation.layout.BoxKt under the renamed files' name: measurePolicy(alignment, propagateMinConstraints) = maybeCachedBoxMeasurePolicy.
package layout;

import androidx.compose.ui.Alignment;

public final class BoxLayout {
    private BoxLayout() {}
    public static measure.MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return new measure.MeasurePolicy(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(
                (Alignment) join.Join.unhold(alignment), propagateMinConstraints));
    }
}
