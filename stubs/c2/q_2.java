// Compose join: c2.q_2 = androidx.compose.foundation.layout.BoxKt as R8 left it: d = maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints), returned in the MeasurePolicy holder; a(modifier, composer, changed) = Box(modifier) without content.
package c2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;

public class q_2 {
    protected q_2() {}
    public static a0_2 d(Alignment alignment, boolean propagateMinConstraints) {
        return new a0_2(BoxKt.maybeCachedBoxMeasurePolicy((Alignment) join.Join.unhold(alignment), propagateMinConstraints));
    }
    public static void a(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        BoxKt.Box((androidx.compose.ui.Modifier) join.Join.unhold(modifier), b3.m0_2.real(composer), changed);
        b3.m0_2.sync(composer);
    }
}
