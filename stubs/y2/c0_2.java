// Compose join: y2.c0_2 = material3's CheckboxKt statics as decompiled code reads them: c = the box's corner radius (RadiusSize, in dp).
package y2;

public final class c0_2 {
    public static final float c = 2f;

    private c0_2() {
    }
}
