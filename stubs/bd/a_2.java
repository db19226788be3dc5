// Compose join: bd.a_2 = R8-merged statics (Compose part): y(int) = Int.sp, v() = Icons.AutoMirrored.Filled.ArrowBack. Its other members (f, d, s, F) are not declared here yet.
package bd;

public class a_2 {
    protected a_2() {}
    /** Int.sp (TextUnitKt.getSp) as its packed long */
    public static long y(int v) { return androidx.compose.ui.unit.TextUnitKt.getSp(v); }
    /** Icons.AutoMirrored.Filled.ArrowBack */
    public static androidx.compose.ui.graphics.vector.ImageVector v() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
    }
    /** androidx.room.util.DBUtil.dropFtsSyncTriggers(connection) (Room part of the same merged class) */
    public static void s(androidx.sqlite.SQLiteConnection connection) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
    }

    /** Guava's Strings.lenientFormat as R8 outlined it: the %s in template filled with args (extra args in brackets). */
    public static String F(String template, Object... args) { return com.google.common.base.Strings.lenientFormat(template, args); }
}
