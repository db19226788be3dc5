// Compose join: b3.e0_2 = androidx.compose.runtime.DisposableEffectResult under its obfuscated name, as the decompiled disposals implement it: a() = dispose().
package b3;

public interface e0_2 extends androidx.compose.runtime.DisposableEffectResult {
    void a();

    @Override
    default void dispose() {
        a();
    }
}
