// Compose join: g5.k_2 = androidx.compose.ui.text.font.FontWeight (final, so its Companion constants are held here as real FontWeights); which is which from the order of the names (see Z) and the call sites.
package g5;

import androidx.compose.ui.text.font.FontWeight;

public final class k_2 {
    private k_2() {}
    private static final FontWeight.Companion W = FontWeight.Companion;
    /** Normal (W400): body text, the span default (ComposeLambda), CompatDelegate's plain-style check */
    public static final FontWeight c0 = W.getNormal();
    /** Medium (W500) */
    public static final FontWeight d0 = W.getMedium();
    /** SemiBold (W600): headings, titles, button labels */
    public static final FontWeight e0 = W.getSemiBold();
    /** Bold (W700): screen titles, big numbers */
    public static final FontWeight f0 = W.getBold();
    /** ExtraBold (W800) */
    public static final FontWeight g0 = W.getExtraBold();
    /** Black (W900) */
    public static final FontWeight h0 = W.getBlack();
    /** Thin (W100): the display style. The names Z, a0 ... h0 run in FontWeight.Companion's order Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black. */
    public static final FontWeight Z = W.getThin();
}
