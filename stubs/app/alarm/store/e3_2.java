// Compose join: app.alarm.store.e3_2 = androidx ProvidableCompositionLocal (sealed/final in Kotlin) as decompiled code types it (app.slider.k0_2.a = LocalColorScheme): a holder of the real local; b3.m0_2.j(e3_2) consumes it.
package app.alarm.store;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class e3_2 implements join.Held {
    public final ProvidableCompositionLocal<?> real;
    public e3_2(ProvidableCompositionLocal<?> real) { this.real = real; }
    @Override public Object held() { return real; }
    @Override public boolean equals(Object o) { return o instanceof e3_2 ? ((e3_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
}
