// Compose join: r3.f_2 = androidx.compose.ui.Alignment.Vertical as decompiled code types it (holder forwarding align).
package r3;

import androidx.compose.ui.Alignment;

/**
 * Counts as equal to the bare alignment it wraps, but Compose's BiasAlignment.Vertical does not
 * count as equal to this holder in return.
 */
public final class f_2 implements Alignment.Vertical, join.Held {
    public final Alignment.Vertical real;
    f_2(Alignment.Vertical real) { this.real = real; }
    @Override public Object held() { return real; }
    @Override public int align(int size, int space) { return real.align(size, space); }
    @Override public boolean equals(Object o) { return o instanceof f_2 ? ((f_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
