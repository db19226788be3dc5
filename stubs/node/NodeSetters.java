// Compose join: node.NodeSetters = androidx.compose.ui.node.ComposeUiNode.Companion members under the renamed files' names (the r4.f_2 ones): Constructor, SetMeasurePolicy, SetLocalMap (SetResolvedCompositionLocals), SetCompositeKeyHash, Init (ApplyOnDeactivatedNodeAssertion, a no-op on ui 1.9.4), SetModifier.
package node;
public final class NodeSetters {
    private NodeSetters() {}
    public static final NodeFactory Constructor = () -> r4.f_2.b.invoke();
    public static final r4.e_2 SetMeasurePolicy = r4.f_2.e;
    public static final r4.e_2 SetLocalMap = r4.f_2.d;
    public static final r4.e_2 SetCompositeKeyHash = r4.f_2.f;
    public static final r4.d_2 Init = r4.f_2.g;
    /** Init under HomeScreenContent's name */
    public static final r4.d_2 SetInit = r4.f_2.g;
    public static final r4.e_2 SetModifier = r4.f_2.c;
    /** the same members under the other renamed files' names (typed node.NodeSetter / node.KeyHashApplier where RepeatSettingsContent keeps them in locals) */
    public static final NodeConstructor CONSTRUCTOR = () -> r4.f_2.b.invoke();
    public static final NodeSetter SET_POLICY = (node, value) -> r4.f_2.e.invoke(node, value);
    public static final NodeSetter SET_LOCALS = (node, value) -> r4.f_2.d.invoke(node, value);
    public static final NodeSetter SET_KEY_HASH = (node, value) -> r4.f_2.f.invoke(node, value);
    public static final KeyHashApplier APPLY_KEY_HASH = node -> r4.f_2.g.invoke(node);
    public static final NodeSetter SET_MODIFIER = (node, value) -> r4.f_2.c.invoke(node, value);
}
