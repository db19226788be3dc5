/** R8-merged statics under the obfuscated name qa.b0_2; each forwards to the real member (androidx.sqlite). */
package qa;

public final class b0_2 {
    private b0_2() {
    }

    /** androidx.sqlite.execSQL(connection, sql) */
    public static void p(androidx.sqlite.SQLiteConnection connection, String sql) {
        androidx.sqlite.SQLite.execSQL(connection, sql);
    }
}
