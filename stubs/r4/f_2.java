// Compose join: r4.f_2 = androidx.compose.ui.node.ComposeUiNode.Companion members as R8 named them: b Constructor, c SetModifier, d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash, g ApplyOnDeactivatedNodeAssertion.
package r4;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class f_2 {
    private f_2() {}
    private static final ComposeUiNode.Companion C = ComposeUiNode.Companion;
    private static e_2 setter(Function2 real) { return (node, value) -> { real.invoke(node, join.Join.unhold(value)); return kotlin.Unit.INSTANCE; }; }
    /** Constructor (LayoutNode factory) */
    public static final y_2 b = () -> C.getConstructor().invoke();
    /** SetModifier */
    public static final e_2 c = setter(C.getSetModifier());
    /** SetResolvedCompositionLocals */
    public static final e_2 d = setter(C.getSetResolvedCompositionLocals());
    /** SetMeasurePolicy */
    public static final e_2 e = setter(C.getSetMeasurePolicy());
    /** SetCompositeKeyHash */
    public static final e_2 f = setter(C.getSetCompositeKeyHash());
    /**
     * ApplyOnDeactivatedNodeAssertion of ui 1.10 (the decompiled layout code was built against it); ui 1.9.4 has
     * none, so a no-op (b3.t_2.B runs it harmlessly).
     */
    public static final d_2 g = node -> kotlin.Unit.INSTANCE;
}
