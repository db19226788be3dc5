// material3's time picker tokens under the obfuscated holder a3.e0_2 (dp values): b the clock label text size (its
// selector's scale base), d the dial, e the selector's centre, g its handle, h its track; as
// app.animation.DispatchLambda kind 16 reads them (compile-only).
package a3;

public final class e0_2 {
    private e0_2() {}

    public static final float b = 16f, d = 256f, e = 8f, g = 48f, h = 2f;
}
