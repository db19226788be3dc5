// Compose join: app.alarm.store.BitFlags = b3.t_2 (Compose runtime statics) under the names the partly renamed files use.
package app.alarm.store;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BitFlags extends t_2 {
    private BitFlags() {}
    /** Updater.set */
    public static void set(Composer c, Object value, Function2 block) { F(c, value, block); }
    /** Updater.init (a node's init block, as runtime.Updater.applyKeyHash) */
    public static void init(Composer c, Function1 block) { B(c, block); }
    /** updateChangedFlags */
    public static int updateChangedFlags(int flags) { return G(flags); }
    public static int updateFlags(int flags) { return G(flags); }
    /** DisposableEffect(key1, effect) */
    public static void disposableEffect(Object key1, Function1 effect, Composer c) { d(key1, effect, c); }
    /** derivedStateOf */
    public static androidx.compose.runtime.State derivedStateOf(Function0 calculation) { return q(calculation); }
}
