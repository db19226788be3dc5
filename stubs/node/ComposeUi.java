// Compose join: node.ComposeUi = androidx.compose.ui.node.ComposeUiNode.Companion members under the renamed files' names (the r4.f_2 ones): CONSTRUCTOR, SET_MEASURE_POLICY, SET_LOCAL_MAP, SET_KEY_HASH, RECONCILE_BLOCK (ApplyOnDeactivatedNodeAssertion), SET_MODIFIER.
package node;
public final class ComposeUi {
    private ComposeUi() {}
    public static final ComposeFactory CONSTRUCTOR = () -> r4.f_2.b.invoke();
    public static final r4.e_2 SET_MEASURE_POLICY = r4.f_2.e;
    public static final r4.e_2 SET_LOCAL_MAP = r4.f_2.d;
    public static final r4.e_2 SET_KEY_HASH = r4.f_2.f;
    public static final r4.d_2 RECONCILE_BLOCK = r4.f_2.g;
    public static final r4.e_2 SET_MODIFIER = r4.f_2.c;
}
