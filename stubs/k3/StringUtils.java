// R8's merged helper of Kotlin data-class hashCode: hashWithBoolean(h, m, b) = (h + Boolean.hashCode(b)) * m.
package k3;

public final class StringUtils {
    private StringUtils() {
    }

    public static int hashWithBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
