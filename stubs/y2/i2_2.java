// Compose join: y2.i2_2 = the captures of a material3 row's content lambda as R8 merged them; only the two the row reads: e = its padding, f = its RowScope content.
package y2;

import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function3;

public class i2_2 {
    public PaddingValues e;
    public Function3<Object, Object, Object, Object> f;
    public i2_2(PaddingValues padding, Function3<Object, Object, Object, Object> content) { this.e = padding; this.f = content; }
}
