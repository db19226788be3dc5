// Compose's InlineClassHelper under its obfuscated name: a(message) = throwIllegalArgumentException.
package d2;

public final class a_2 {
    private a_2() {}

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
