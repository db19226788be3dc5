// Compose join: ui.Alignments = androidx.compose.ui.Alignment.Companion constants as the renamed files name them: CENTER = Center.
package ui;
public final class Alignments {
    private Alignments() {}
    public static final androidx.compose.ui.Alignment CENTER = androidx.compose.ui.Alignment.Companion.getCenter();
}
