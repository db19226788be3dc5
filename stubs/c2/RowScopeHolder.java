// Compose join: c2.RowScopeHolder = access to androidx's RowScopeInstance (internal to Kotlin, public to Java) for c2.m1_2.a.
package c2;
public final class RowScopeHolder {
    private RowScopeHolder() {}
    public static androidx.compose.foundation.layout.RowScope instance() { return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE; }
}
