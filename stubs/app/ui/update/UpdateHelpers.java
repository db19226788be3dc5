// Compose join: app.ui.update.UpdateHelpers = the inlined compositeKeyHash update of a layout node (Updater.set(keyHash, SetCompositeKeyHash) then reconcile), as the merged file (AppUtilsKt) calls it.
package app.ui.update;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdateHelpers {
    private UpdateHelpers() {}
    public static void setKeyHash(int keyHash, Composer c, Function2 setKeyHash, Composer c2, Function1 apply) {
        b3.t_2.F(c, keyHash, setKeyHash);
        b3.t_2.B(c2, apply);
    }
}
