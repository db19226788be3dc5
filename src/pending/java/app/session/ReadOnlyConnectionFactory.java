package app.session;

import app.focus.AnimatedFocusState;
import app.functions.Action;
import app.sql.SqlExecutor;

/**
 * Kind 0 opens the file and then makes the connection query-only. Any other kind returns the
 * opened connection unchanged.
 */
public final class ReadOnlyConnectionFactory implements Action {
   public final int kind;
   public final AnimatedFocusState driver;
   public final String fileName;

   public ReadOnlyConnectionFactory(AnimatedFocusState driver, String fileName, int kind) {
      this.kind = kind;
      this.driver = driver;
      this.fileName = fileName;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            ea.a_2 connection = this.driver.open(this.fileName);
            SqlExecutor.execSQL(connection, "PRAGMA query_only = 1");
            return connection;
         default:
            return this.driver.open(this.fileName);
      }
   }
}
