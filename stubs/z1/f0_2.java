// R8 name of foundation's DragGestureDetectorKt: f(scope, onDragStart, onDragEnd, onDrag, continuation, mask) is
// detectDragGestures with its defaults, R8 having dropped the defaulted onDragCancel argument (mask 4 = that parameter);
// a = its first float constant, mouseSlop (private in the library, read once).
package z1;

public class f0_2 {
    protected f0_2() {}

    public static final float a;

    static {
        try {
            java.lang.reflect.Field field = androidx.compose.foundation.gestures.DragGestureDetectorKt.class.getDeclaredField("mouseSlop");
            field.setAccessible(true);
            a = field.getFloat(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object f(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.jvm.functions.Function1 onDragStart,
            kotlin.jvm.functions.Function0 onDragEnd, kotlin.jvm.functions.Function2 onDrag, kotlin.coroutines.Continuation continuation, int mask) {
        kotlin.jvm.functions.Function0 onDragCancel = () -> kotlin.Unit.INSTANCE;
        return androidx.compose.foundation.gestures.DragGestureDetectorKt.detectDragGestures(scope, onDragStart, onDragEnd, onDragCancel, onDrag, continuation);
    }
}
