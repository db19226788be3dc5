// Compose join: k3.c_2 = an R8-merged statics class (Compose helpers and outlined string building); only h is declared: h(n, prefix) = prefix + n (R8's outlined StringBuilder().append(prefix).append(n).toString()).
package k3;

public class c_2 {
    protected c_2() {}
    /** prefix + n */
    public static String h(int n, String prefix) { return prefix + n; }
}
