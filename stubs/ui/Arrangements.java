// Compose join: ui.Arrangements = androidx.compose.ui.Alignment.Companion as HomeScreenContent names it: Start = Alignment.Start (a column's horizontal alignment).
package ui;
public final class Arrangements {
    private Arrangements() {}
    public static final HorizontalAlignment Start = new HorizontalAlignment(androidx.compose.ui.Alignment.Companion.getStart());
}
