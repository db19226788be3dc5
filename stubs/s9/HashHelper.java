// R8's merged helpers of Kotlin data-class hashCode/toString under a made-up name: hashWithString/hashWithList(h, m, v) = (h + v.hashCode()) * m; appendAll(sb, a, b, c, d) appends the four; concat(a, b, c) joins three strings; setCompositeKeyHash is Compose node setup R8 moved here.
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

    /** Compose's node setup as R8 merged it: set the composite key hash (ComposeUiNode.SetCompositeKeyHash), then apply the node's change (t_2.B). */
    public static void setCompositeKeyHash(int hash, app.alarm.store.m0_2 composer, r4.e_2 setter, app.alarm.store.m0_2 composer2, r4.d_2 apply) {
        app.alarm.store.t_2.F(composer, Integer.valueOf(hash), setter);
        app.alarm.store.t_2.B(composer2, apply);
    }
}
