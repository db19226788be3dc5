// Compose join: photo.ui.v_2 = androidx BoxScopeInstance as R8 left it: a = the instance, a(alignment) = Modifier.align(alignment), b() = Modifier.matchParentSize().
package photo.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class v_2 {
    private v_2() {}
    public static final v_2 a = new v_2();
    public r3.p_2 a(Alignment alignment) {
        return r3.p_2.of(BoxScopeInstance.INSTANCE.align(Modifier.Companion, (Alignment) join.Join.unhold(alignment)));
    }
    public r3.p_2 b() { return r3.p_2.of(BoxScopeInstance.INSTANCE.matchParentSize(Modifier.Companion)); }
}
