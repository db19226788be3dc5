// Compose join: ui.Alignments = androidx.compose.ui.Alignment.Companion constants as the renamed files name them: CENTER = Center.
package ui;
public final class Alignments {
    private Alignments() {}
    public static final androidx.compose.ui.Alignment CENTER = androidx.compose.ui.Alignment.Companion.getCenter();
    /** Alignment.Start (a column's horizontal alignment) */
    public static final androidx.compose.ui.Alignment.Horizontal START = androidx.compose.ui.Alignment.Companion.getStart();
    /** Alignment.CenterHorizontally */
    public static final HorizontalAlignment CENTER_HORIZONTALLY = new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getCenterHorizontally());
    /** Alignment.CenterVertically */
    public static final VerticalAlignment CENTER_VERTICALLY = new VerticalAlignment(androidx.compose.ui.Alignment.Companion.getCenterVertically());
}
