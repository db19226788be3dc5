// Compose join: runtime.Updater = b3.t_2's Updater statics under the names the partly renamed files use (set = Updater.set, applyKeyHash = Updater.reconcile).
package runtime;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Updater extends b3.t_2 {
    private Updater() {}
    public static void set(Composer c, Object value, Function2 block) { F(c, value, block); }
    /** at the place of Updater.reconcile(ApplyOnDeactivatedNodeAssertion) in the b3 files */
    public static void applyKeyHash(Composer c, Function1 block) { B(c, block); }
}
