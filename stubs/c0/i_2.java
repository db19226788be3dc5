// R8-merged Kotlin statics under the obfuscated name c0.i_2: c(cause, other) = kotlin.ExceptionsKt.addSuppressed (what use/closeFinally call); e(scope, block, continuation) = foundation's awaitEachGesture (what the pointer-input handlers run their gesture loop through).
package c0;

public class i_2 {
    protected i_2() {}
    public static void c(Throwable cause, Throwable other) { kotlin.ExceptionsKt.addSuppressed(cause, other); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object e(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        return androidx.compose.foundation.gestures.ForEachGestureKt.awaitEachGesture(scope, block, continuation);
    }
}
