// Compose join: y2.h_2 = material3 AlertDialog's size constants as R8 left them (dp values): a = DialogMinWidth, b = DialogMaxWidth.
package y2;

public final class h_2 {
    private h_2() {}
    public static final float a = 280f;
    public static final float b = 560f;
}
