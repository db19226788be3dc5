package app.session;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteDriver;
import app.functions.Action;

/**
 * Kind 0 opens the file and then makes the connection query-only. Any other kind returns the
 * opened connection unchanged.
 */
public final class ReadOnlyConnectionFactory implements Action {
   public final int kind;
   public final SQLiteDriver driver;
   public final String fileName;

   public ReadOnlyConnectionFactory(SQLiteDriver driver, String fileName, int kind) {
      this.kind = kind;
      this.driver = driver;
      this.fileName = fileName;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            androidx.sqlite.SQLiteConnection connection = this.driver.open(this.fileName);
            SQLite.execSQL(connection, "PRAGMA query_only = 1");
            return connection;
         default:
            return this.driver.open(this.fileName);
      }
   }
}
