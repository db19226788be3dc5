// Compose join: ui.HorizontalAlignment = androidx.compose.ui.Alignment.Horizontal as the renamed files type it (holder forwarding align, as r3.e_2).
package ui;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Forwards align to the wrapped Alignment.Horizontal, and equals either another wrapper or the
 * bare alignment it holds.
 */
public final class HorizontalAlignment implements Alignment.Horizontal, join.Held {
    public final Alignment.Horizontal real;
    HorizontalAlignment(Alignment.Horizontal real) { this.real = real; }
    @Override public Object held() { return real; }
    @Override public int align(int size, int space, LayoutDirection dir) { return real.align(size, space, dir); }
    @Override public boolean equals(Object o) { return o instanceof HorizontalAlignment ? ((HorizontalAlignment) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
