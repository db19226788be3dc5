// Compose join: layout.RowItemScope = androidx.compose.foundation.layout.RowScopeInstance under the renamed files' name: fillWeight(scope, m) = m.weight(1f, fill = true) in that RowScope.
package layout;
public final class RowItemScope {
    private RowItemScope() {}
    public static final RowItemScope INSTANCE = new RowItemScope();
    public static ui.Modifier fillWeight(RowItemScope scope, androidx.compose.ui.Modifier m) {
        return new ui.Modifier(c2.RowScopeHolder.instance().weight(r3.p_2.real(m), 1f, true));
    }
}
