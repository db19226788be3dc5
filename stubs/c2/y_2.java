// Compose join: c2.y_2 = androidx.compose.foundation.layout.ColumnKt as R8 left it: a = columnMeasurePolicy (a composable called from Java with its composer and $changed).
package c2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class y_2 {
    protected y_2() {}
    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed); the holders are unwrapped so the real policy sees the real spacing. */
    public static photo.ui.a0_2 a(Arrangement.Vertical vertical, Alignment.Horizontal horizontal, Composer c, int changed) {
        photo.ui.a0_2 r = new photo.ui.a0_2(ColumnKt.columnMeasurePolicy((Arrangement.Vertical) join.Join.unhold(vertical),
                (Alignment.Horizontal) join.Join.unhold(horizontal), b3.m0_2.real(c), changed));
        b3.m0_2.sync(c);
        return r;
    }
}
