// Compose join: modifier.Alignments = androidx.compose.ui.Alignment.Companion values as the renamed files name them. The
// difficulty and deck cards' column takes CenterStart as its horizontal alignment and aligns its back button with TopStart
// (a ColumnScope.align, which differs from the column's): CenterStart = CenterHorizontally, TopStart = Start; Center = Center.
package modifier;

import androidx.compose.ui.Alignment;

public final class Alignments {
    private Alignments() {}
    public static final Alignment.Horizontal CenterStart = Alignment.Companion.getCenterHorizontally();
    public static final Alignment.Horizontal TopStart = Alignment.Companion.getStart();
    public static final Alignment Center = Alignment.Companion.getCenter();
}
