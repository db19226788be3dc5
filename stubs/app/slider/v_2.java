// Compose join: app.slider.v_2 = androidx.compose.material3.CardColors (final) as decompiled Java types it (a card's colours: Card, TaggedInvoker kind 2, l_2.c): a holder of the real value.
package app.slider;

import androidx.compose.material3.CardColors;

public final class v_2 implements join.Held {
    public final CardColors real;

    public v_2(CardColors real) { this.real = real; }

    @Override public Object held() { return real; }
}
