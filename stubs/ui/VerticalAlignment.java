// Compose join: ui.VerticalAlignment = androidx.compose.ui.Alignment.Vertical as the renamed files type it (holder forwarding align, as r3.f_2).
package ui;

import androidx.compose.ui.Alignment;

public final class VerticalAlignment implements Alignment.Vertical, join.Held {
    public final Alignment.Vertical real;
    VerticalAlignment(Alignment.Vertical real) { this.real = real; }
    @Override public Object held() { return real; }
    @Override public int align(int size, int space) { return real.align(size, space); }
    @Override public boolean equals(Object o) { return o instanceof VerticalAlignment ? ((VerticalAlignment) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
