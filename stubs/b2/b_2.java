// Compose foundation's InlineClassHelper as R8 left it: b_2.d(message) = throwIllegalStateException(message) (a checkNotNull that failed).
package b2;

public final class b_2 {
    private b_2() {}

    public static void d(String message) {
        throw new IllegalStateException(message);
    }
}
