// Compose join: s9.b_2 = R8-outlined Compose node setup and string building (f): k and n(hash, composer, setCompositeKeyHash, composer, applyBlock) = Updater.set(hash, setCompositeKeyHash) then Updater.reconcile(applyBlock), as b3.t_2.F and B do them; j = the key hash's changed branch of Updater.set.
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
    /** R8's outlined string concatenation a + b + c */
    public static String g(String a, String b, String c) { return a + b + c; }
    /** The same outlined pair under R8's other name for it. */
    public static void n(int hash, Composer composer, Function2 setCompositeKeyHash, Composer composer2, Function1 applyBlock) {
        k(hash, composer, setCompositeKeyHash, composer2, applyBlock);
    }
    /** R8's outlined two-part string building: StringBuilder().append(first).append(second).toString(). */
    public static String f(String first, String second) {
        return first + second;
    }
    /** Updater.set's changed branch for the key hash: remember it and apply the setter to the node. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void j(int hash, Composer composer, Object value, Function2 setCompositeKeyHash) {
        Composer real = b3.m0_2.real(composer);
        real.updateRememberedValue(Integer.valueOf(hash));
        real.apply(value, setCompositeKeyHash);
        b3.m0_2.sync(composer);
    }
}
