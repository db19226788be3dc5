// Compose join: layout.Alignment = a column's vertical Arrangement as HomeScreenContent names it (the first argument of columnMeasurePolicy): CENTER = Arrangement.Center, of(dp) = Arrangement.spacedBy(dp).
package layout;
public final class Alignment {
    private Alignment() {}
    public static final VerticalArrangement CENTER = Arrangements.CENTER;
    public static VerticalArrangement of(int space) { return new VerticalArrangement(c2.ArrangementJoin.spacedBy((float) space)); }
}
