// Compose join: r3.e_2 = androidx.compose.ui.Alignment.Horizontal as decompiled code types it (holder forwarding align).
package r3;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Counts as equal to the bare alignment it wraps, but Compose's BiasAlignment.Horizontal does not
 * count as equal to this holder in return.
 */
public final class e_2 implements Alignment.Horizontal, join.Held {
    public final Alignment.Horizontal real;
    e_2(Alignment.Horizontal real) { this.real = real; }
    @Override public Object held() { return real; }
    @Override public int align(int size, int space, LayoutDirection dir) { return real.align(size, space, dir); }
    @Override public boolean equals(Object o) { return o instanceof e_2 ? ((e_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
