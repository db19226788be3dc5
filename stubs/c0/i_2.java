// R8-merged Kotlin statics under the obfuscated name c0.i_2: c(cause, other) = kotlin.ExceptionsKt.addSuppressed (what use/closeFinally call).
package c0;

public class i_2 {
    protected i_2() {}
    public static void c(Throwable cause, Throwable other) { kotlin.ExceptionsKt.addSuppressed(cause, other); }
}
