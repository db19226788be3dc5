// Compose join: app.overscroll.u_2 = androidx.compose.foundation.BorderStroke (final) as decompiled Java types it (a card's border: Card, TaggedInvoker kind 2, l_2.c): a holder of the real value.
package app.overscroll;

import androidx.compose.foundation.BorderStroke;

public final class u_2 implements join.Held {
    public final BorderStroke real;

    public u_2(BorderStroke real) { this.real = real; }

    @Override public Object held() { return real; }
}
