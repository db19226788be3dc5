// Compose join: app.slider.d3_2 = material3 Shapes (final) as decompiled Java types it (MaterialTheme's shapes,
// TaggedBinding kind 6, s1_2.b): a holder of the real shapes.
package app.slider;

import androidx.compose.material3.Shapes;

public final class d3_2 implements join.Held {
    public final Shapes real;

    public d3_2(Shapes real) { this.real = real; }

    @Override public Object held() { return real; }
}
