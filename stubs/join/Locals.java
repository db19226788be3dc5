// Compose join: join.Locals = a real CompositionLocalMap seen under every decompiled alias (b3.x1_2 ...), get() forwarded.
package join;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

public final class Locals implements app.alarm.store.CompositionLocalMap {
    public final CompositionLocalMap real;
    private Locals(CompositionLocalMap real) { this.real = real; }
    public static app.alarm.store.CompositionLocalMap hold(CompositionLocalMap m) {
        if (m == null) return null;
        return m instanceof app.alarm.store.CompositionLocalMap ? (app.alarm.store.CompositionLocalMap) m : new Locals(m);
    }
    @Override public Object held() { return real; }
    @Override public <T> T get(CompositionLocal<T> key) { return real.get(key); }
    @Override public boolean equals(Object o) { return o instanceof Locals ? ((Locals) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
    @Override public String toString() { return real.toString(); }
}
