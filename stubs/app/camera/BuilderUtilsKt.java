// R8's merged helpers of Kotlin data classes: combineHash(h, m, v) = (h + Long.hashCode(v)) * m for a Long field's hashCode; newBuilder(a..e) = StringBuilder of the five parts, appendAndBuild its end (data-class toString).
package app.camera;

public final class BuilderUtilsKt {
    private BuilderUtilsKt() {
    }

    public static int combineHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Kotlin's data-class toString start: a StringBuilder holding the five parts. */
    public static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /**
     * R8's outlined throw for a loop over a set it proved empty (processing.ModuleProcessor: ML Kit's
     * remote-model registrations, which this app has none of): the exception to throw if an element
     * turns up after all.
     */
    public static RuntimeException createException(java.util.Iterator<?> elements) {
        return new IllegalStateException("Unexpected element: " + elements.next());
    }

    /** R8's outlined data-class toString end (transport.TransportContext): appends the last value and the closing text. */
    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
