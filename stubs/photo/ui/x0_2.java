// Compose join: photo.ui.x0_2 = foundation layout's LayoutWeightElement (weight, fill) as the decompiled code builds it, held as a r3.p_2 Modifier (the real element through RowScope.weight).
package photo.ui;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public class x0_2 extends r3.p_2 {
    public x0_2(float weight, boolean fill) {
        super(RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill));
    }
}
