// Compose join: layout.Arrangements = androidx.compose.foundation.layout.Arrangement (c2.i_2) under the renamed files' name: spacedBy(dp) = Arrangement.spacedBy (c2.i_2.g).
package layout;
public class Arrangements extends c2.i_2 {
    protected Arrangements() {}
    public static SpacedArrangement spacedBy(int space) { return new SpacedArrangement(c2.ArrangementJoin.spacedBy(space)); }
    /** spacedBy with a dp kept in a float local */
    public static SpacedArrangement spacedBy(float space) { return new SpacedArrangement(c2.ArrangementJoin.spacedBy(space)); }
    /** Arrangement.Center (a column's) */
    public static final VerticalArrangement CENTER = new VerticalArrangement(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter());
}
