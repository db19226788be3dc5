/** R8-merged statics under the obfuscated name qa.b0_2; each forwards to the real member (androidx.sqlite), and an icon cache. */
package qa;

public final class b0_2 {
    /** Size.center, packed (app.animation.DispatchLambda kind 16) */
    public static long q(long size) {
        float x = Float.intBitsToFloat((int) (size >> 32)) / 2f, y = Float.intBitsToFloat((int) size) / 2f;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }

    /** material-icons' cache of Icons.Rounded.RadioButtonUnchecked (built by its caller). */
    public static androidx.compose.ui.graphics.vector.ImageVector Y;
    /** material-icons' cache of Icons.Rounded.ChevronRight (built by its caller, ChevronRowLambda). */
    public static androidx.compose.ui.graphics.vector.ImageVector X;

    private b0_2() {
    }

    /** androidx.sqlite.execSQL(connection, sql) */
    public static void p(androidx.sqlite.SQLiteConnection connection, String sql) {
        androidx.sqlite.SQLite.execSQL(connection, sql);
    }
}
