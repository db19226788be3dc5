// R8's outlined hashCode/toString helpers (data-class code merged into statics) under the name app.strings.StringUtils.
package app.strings;

public final class StringUtils {
    private StringUtils() {
    }

    /** (hash + value) * multiplier: one step of a data class's hashCode over an int. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** (hash + Float.hashCode(value)) * multiplier: one step of a data class's hashCode over a float. */
    public static int hashFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** new StringBuilder(a).append(b).append(c).append(d).append(e) */
    public static StringBuilder startBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
