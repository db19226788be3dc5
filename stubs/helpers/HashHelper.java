// Kotlin string concatenation as R8 outlined it under helpers.HashHelper (buildText(a, b, c) is a + b + c); setKeyHash is the Compose Layout key-hash update R8 outlined under the same class.
package helpers;
public final class HashHelper {
    private HashHelper() {}
    public static String buildText(String a, String b, String c) { return a + b + c; }
    /** Updater.set(compositeKeyHash, SetCompositeKeyHash) then Updater.reconcile(ApplyOnDeactivatedNodeAssertion), as R8 outlined them from Layout (the two composers are the same one). */
    public static void setKeyHash(int hash, androidx.compose.runtime.Composer c, kotlin.jvm.functions.Function2 setKeyHash,
                                  androidx.compose.runtime.Composer c2, kotlin.jvm.functions.Function1 apply) {
        runtime.Updater.set(c, hash, setKeyHash);
        runtime.Updater.applyKeyHash(c2, apply);
    }
}
