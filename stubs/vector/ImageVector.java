// Compose join: vector.ImageVector = androidx.compose.ui.graphics.vector.ImageVector (final) as the renamed files type it: a holder of the real vector.
package vector;

public final class ImageVector implements join.Held {
    public final androidx.compose.ui.graphics.vector.ImageVector real;
    public ImageVector(androidx.compose.ui.graphics.vector.ImageVector real) { this.real = real; }
    @Override public Object held() { return real; }
    @Override public boolean equals(Object o) { return o instanceof ImageVector ? ((ImageVector) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
}
