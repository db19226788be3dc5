// Compose join: c2.k1_2 = androidx.compose.foundation.layout.RowKt as R8 left it: a = rowMeasurePolicy (a composable called from Java with its composer and $changed).
package c2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public class k1_2 {
    protected k1_2() {}
    /** rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed); the holders are unwrapped so the real policy sees the real spacing. */
    public static photo.ui.l1_2 a(Arrangement.Horizontal horizontal, Alignment.Vertical vertical, Composer c, int changed) {
        photo.ui.l1_2 r = new photo.ui.l1_2(RowKt.rowMeasurePolicy((Arrangement.Horizontal) join.Join.unhold(horizontal),
                (Alignment.Vertical) join.Join.unhold(vertical), b3.m0_2.real(c), changed));
        b3.m0_2.sync(c);
        return r;
    }
}
