// Kotlin string concatenation as R8 outlined it under text.HashHelper (joinParts(a, b, c) is a + b + c, prefixWith(a, b) is a + b).
package text;
public final class HashHelper {
    private HashHelper() {}
    public static String joinParts(String a, String b, String c) { return a + b + c; }
    public static String prefixWith(String a, String b) { return a + b; }
}
