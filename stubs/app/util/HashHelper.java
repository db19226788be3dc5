// Compose join: app.util.HashHelper = R8-outlined node setup, the same as s9.b_2.k: updateHashAndInit(hash, composer, setCompositeKeyHash, composer, applyBlock).
package app.util;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HashHelper extends s9.b_2 {
    private HashHelper() {}

    public static void updateHashAndInit(int hash, Composer composer, Function2 setCompositeKeyHash, Composer composer2, Function1 applyBlock) {
        k(hash, composer, setCompositeKeyHash, composer2, applyBlock);
    }
}
