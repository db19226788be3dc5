// Obfuscated name of kotlin.ResultKt as decompiled coroutine bodies call it: H = throwOnFailure (a failed
// resumption result is rethrown before the body goes on), n = createFailure.
package e7;

public final class g_2 {
    private g_2() {}

    /** Not ResultKt's: a static slot R8 merged in, the alarm list's add icon (Rounded.Add) as DialogActionKind builds and caches it. */
    public static androidx.compose.ui.graphics.vector.ImageVector b;

    public static void H(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** createFailure: the failure a Result holds for [exception] */
    public static Object n(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
