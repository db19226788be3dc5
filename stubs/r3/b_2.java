// Compose join: r3.b_2 = androidx.compose.ui.Alignment.Companion constants (which is which read from the call sites).
package r3;

import androidx.compose.ui.Alignment;

public final class b_2 {
    private b_2() {}
    private static final Alignment.Companion A = Alignment.Companion;
    /** TopStart (Box default; c2.q_2.d(X, false)) */
    public static final Alignment X = A.getTopStart();
    /** TopCenter (a top bar aligned in a BoxScope) */
    public static final Alignment Y = A.getTopCenter();
    /** BottomEnd (MediaUtils names it bottomEnd) */
    public static final Alignment Z = A.getBottomEnd();
    /** Center */
    public static final Alignment d0 = A.getCenter();
    /** BottomCenter (a bottom bar aligned in a BoxScope) */
    public static final Alignment g0 = A.getBottomCenter();
    /** Top (Row verticalAlignment, not CenterVertically which is j0) */
    public static final f_2 i0 = new f_2(A.getTop());
    /** CenterVertically */
    public static final f_2 j0 = new f_2(A.getCenterVertically());
    /** Start */
    public static final e_2 l0 = new e_2(A.getStart());
    /** CenterHorizontally */
    public static final e_2 m0 = new e_2(A.getCenterHorizontally());
}
