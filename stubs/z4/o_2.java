// Compose join: z4.o_2 = androidx.compose.ui.semantics.SemanticsModifierKt as R8 left it: a(modifier, mergeDescendants, properties) = Modifier.semantics.
package z4;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

public class o_2 {
    protected o_2() {}
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static r3.p_2 a(Modifier modifier, boolean mergeDescendants, Function1 properties) {
        Modifier real = (Modifier) join.Join.unhold(modifier);
        return r3.p_2.of(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(real, mergeDescendants, properties));
    }
}
