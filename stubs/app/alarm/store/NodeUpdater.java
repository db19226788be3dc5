// Compose join: app.alarm.store.NodeUpdater = the runtime's Updater statics (b3.t_2) under the names the merged file (AppUtilsKt) calls: set = Updater.set, applyKeyHash = Updater.reconcile.
package app.alarm.store;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeUpdater {
    private NodeUpdater() {}
    public static void set(Composer c, Object value, Function2 block) { b3.t_2.F(c, value, block); }
    public static void applyKeyHash(Composer c, Function1 block) { b3.t_2.B(c, block); }
}
