// Compose join: e2.q_2 = an R8-merged semantics lambda of material3's TimePicker (kind 3: a clock number's traversal index, ClockFace).
package e2;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class q_2 implements zd.c_2 {
    public final int index;
    public final int kind;

    public q_2(int index, int kind) {
        this.index = index;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        SemanticsPropertiesKt.setTraversalIndex((SemanticsPropertyReceiver) receiver, this.index);
        return kotlin.Unit.INSTANCE;
    }
}
