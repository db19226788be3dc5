// Compose join: e2.v_2 = androidx.compose.foundation.lazy.LazyListState as decompiled Java types it (a final Kotlin class, so a holder that Join.unhold turns back into the real state).
package e2;

import androidx.compose.foundation.lazy.LazyListState;

public final class v_2 implements join.Held {
    public final LazyListState real;
    private v_2(LazyListState real) { this.real = real; }
    public static v_2 of(LazyListState real) { return real == null ? null : new v_2(real); }
    @Override public Object held() { return real; }
    @Override public boolean equals(Object o) { return o instanceof v_2 && ((v_2) o).real == real; }
    @Override public int hashCode() { return System.identityHashCode(real); }
}
