// R8's merged helper of Kotlin data-class hashCode for a Long field: combineHash(h, m, v) = (h + Long.hashCode(v)) * m.
package app.camera;

public final class BuilderUtilsKt {
    private BuilderUtilsKt() {
    }

    public static int combineHash(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
