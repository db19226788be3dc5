// Compose join: app.ui.node.NodeOps = ComposeUiNode.Companion's node factory and setters under the names the merged file (AppUtilsKt) reads (node.NodeSetters).
package app.ui.node;

public final class NodeOps {
    private NodeOps() {}
    public static final r4.y_2 constructor = node.NodeSetters.Constructor;
    public static final r4.e_2 setMeasurePolicy = node.NodeSetters.SetMeasurePolicy;
    public static final r4.e_2 setLocals = node.NodeSetters.SetLocalMap;
    public static final r4.e_2 setKeyHash = node.NodeSetters.SetCompositeKeyHash;
    public static final r4.d_2 applyKeyHash = node.NodeSetters.Init;
    public static final r4.e_2 setModifier = node.NodeSetters.SetModifier;
}
