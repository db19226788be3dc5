// R8's merged helpers of Kotlin data-class hashCode/toString under a made-up name: hashWithString/hashWithList(h, m, v) = (h + v.hashCode()) * m; appendAll(sb, a, b, c, d) appends the four; concat(a, b, c) joins three strings.
package s9;

public final class HashHelper {
    private HashHelper() {
    }

    public static int hashWithString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int hashWithList(int hash, int multiplier, java.util.List value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
