/*
 * Supplies the SQLite connection that an implementer reads through.
 */
package app.session;

public interface ResultSource {
   androidx.sqlite.SQLiteConnection getSource();
}
