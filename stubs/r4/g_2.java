// Compose join: r4.g_2 = androidx.compose.ui.node.ComposeUiNode (Q = its Companion, read for class initialisation only).
package r4;
public final class g_2 {
    private g_2() {}
    public static final androidx.compose.ui.node.ComposeUiNode.Companion Q = androidx.compose.ui.node.ComposeUiNode.Companion;
}
