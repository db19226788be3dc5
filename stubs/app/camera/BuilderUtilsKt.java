// R8's merged helper of Kotlin data-class hashCode for a Long field: combineHash(h, m, v) = (h + Long.hashCode(v)) * m; newBuilder(a..e) = StringBuilder of the five parts (data-class toString).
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
}
