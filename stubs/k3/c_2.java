// Compose join: k3.c_2 = an R8-merged statics class (Compose helpers and outlined string building); only h is declared: h(n, prefix) = prefix + n (R8's outlined StringBuilder().append(prefix).append(n).toString()).
package k3;

public class c_2 {
    protected c_2() {}
    /** prefix + n */
    public static String h(int n, String prefix) { return prefix + n; }
    /** new StringBuilder(a).append(b).append(c).append(d).append(e), left open for the caller to append to */
    public static StringBuilder q(String a, int b, String c, int d, String e) { return new StringBuilder(a).append(b).append(c).append(d).append(e); }
    /** prefix + n + suffix */
    public static String i(String prefix, int n, String suffix) { return prefix + n + suffix; }
    /** prefix + first + infix + second */
    public static String g(int first, int second, String prefix, String infix) { return prefix + first + infix + second; }
    /** R8's outlined remember step: ends the previous group (endReplaceGroup's flag), starts the next (key) and returns its remembered value. */
    public static Object f(b3.m0_2 composer, boolean endFlag, int key) {
        composer.p(endFlag);
        composer.X(key);
        return composer.M();
    }
}
