// Compose join: app.alarm.store.Updater = b3.t_2's Updater statics under the names the partly renamed files use: set = Updater.set, reconcile = Updater.reconcile.
package app.alarm.store;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Updater extends t_2 {
    private Updater() {}
    public static void set(Composer c, Object value, Function2 block) { F(c, value, block); }
    public static void reconcile(Composer c, Function1 block) { B(c, block); }
}
