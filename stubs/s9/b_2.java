// Compose join: s9.b_2 = R8-outlined Compose node setup: k(hash, composer, setCompositeKeyHash, composer, applyBlock) = Updater.set(hash, setCompositeKeyHash) then Updater.reconcile(applyBlock), as b3.t_2.F and B do them.
package s9;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class b_2 {
    protected b_2() {}
    public static void k(int hash, Composer composer, Function2 setCompositeKeyHash, Composer composer2, Function1 applyBlock) {
        b3.t_2.F(composer, hash, setCompositeKeyHash);
        b3.t_2.B(composer2, applyBlock);
    }
}
