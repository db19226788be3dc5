// R8's outlined string-building helpers (StringBuilder appends merged into statics) under the names the decompiled code calls.
package text;

public final class StringUtils {
    private StringUtils() {
    }

    /** a + b + c */
    public static String concat(String a, int b, String c) {
        return a + b + c;
    }

    /** concat under HomeScreenContent's name */
    public static String format(String a, int b, String c) {
        return concat(a, b, c);
    }

    /** a + b + c + d + e */
    public static String concat(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /** new StringBuilder(a).append(b).append(c) */
    public static StringBuilder newBuilder(String a, long b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
