// Google datatransport's SQLite schema manager under the name mb.SqliteHolder (library not served): its Dagger component,
// transport.CloseableHolder, closes it.
package mb;

public interface SqliteHolder {
    void close();
}
