// Compose join: a4.g_2 = DrawStyle's Fill as decompiled Java names it (a Kotlin object of a sealed class, which Java can't extend): a = Fill.
package a4;

public final class g_2 {
    public static final g_2 a = new g_2();

    private g_2() {
    }
}
