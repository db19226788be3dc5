// Compose join: app.slider.w_2 = androidx.compose.material3.CardElevation (final) as decompiled Java types it (a card's elevation: Card, TaggedInvoker kind 2, l_2.c): a holder of the real value.
package app.slider;

import androidx.compose.material3.CardElevation;

public final class w_2 implements join.Held {
    public final CardElevation real;

    public w_2(CardElevation real) { this.real = real; }

    @Override public Object held() { return real; }
}
