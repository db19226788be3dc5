// Compose join: r4.c2_2 = androidx.compose.ui.node.UiApplier as decompiled code reads it from the composer (field b3.m0_2.a): a holder of the real Applier.
package r4;

import androidx.compose.runtime.Applier;

public final class c2_2 implements join.Held {
    public final Applier<?> real;
    public c2_2(Applier<?> real) { this.real = real; }
    @Override public Object held() { return real; }
}
