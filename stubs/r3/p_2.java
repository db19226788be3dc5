// Compose join: r3.p_2 = androidx.compose.ui.Modifier as decompiled code types it: a holder that also implements the real Modifier by forwarding.
package r3;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class p_2 implements Modifier, join.Held {
    public final Modifier real;
    protected p_2(Modifier real) { this.real = real; }
    /** A real Modifier seen as r3.p_2 (itself when it already is one). */
    public static p_2 of(Modifier m) {
        if (m == null) return null;
        return m instanceof p_2 ? (p_2) m : new p_2(m);
    }
    public static Modifier real(Modifier m) { return m instanceof p_2 ? ((p_2) m).real : m; }
    @Override public Object held() { return real; }
    /** then (R8 name) */
    public final p_2 c(Modifier other) { return of(real.then(real(other))); }
    @Override public Modifier then(Modifier other) { return real.then(real(other)); }
    @Override public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> op) { return real.foldIn(initial, op); }
    @Override public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> op) { return real.foldOut(initial, op); }
    @Override public boolean any(Function1<? super Modifier.Element, Boolean> p) { return real.any(p); }
    @Override public boolean all(Function1<? super Modifier.Element, Boolean> p) { return real.all(p); }
    @Override public boolean equals(Object o) { return o instanceof p_2 ? ((p_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
