// Compose join: c2.i_2 = androidx.compose.foundation.layout.Arrangement as R8 left it: c = Top (typed c2.d_2), a = Start, g(dp) = spacedBy (typed c2.g_2), h(dp) = spacedBy(dp, CenterVertically) (a centred column). Alias photo.ui.i_2 subclasses it.
package c2;

import androidx.compose.foundation.layout.Arrangement;

public class i_2 {
    protected i_2() {}
    /** Arrangement.Top */
    public static final d_2 c = new d_2(Arrangement.INSTANCE.getTop());
    /** Arrangement.Start */
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    /** Arrangement.spacedBy(space.dp) */
    public static g_2 g(float space) { return new g_2(ArrangementJoin.spacedBy(space)); }
    /** spacedBy with a whole number of dp, as Kotlin callers pass it */
    public static g_2 g(int space) { return g((float) space); }
    /** Arrangement.spacedBy(space.dp, Alignment.CenterVertically) */
    public static Arrangement.Vertical h(float space) { return ArrangementJoin.spacedByCentered(space); }
}
