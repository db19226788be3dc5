// Kotlin string concatenation as R8 outlined it under util.HashHelper (concat(a, b) is a + b).
package util;
public final class HashHelper {
    private HashHelper() {}
    public static String concat(String a, String b) { return a + b; }
}
