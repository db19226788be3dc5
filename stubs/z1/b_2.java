// Compose foundation's default BringIntoViewSpec under its obfuscated holder z1.b_2: c = the default spec (touch
// devices), as app.crash.MultiLambda kind 28 picks it.
package z1;

public final class b_2 {
    private b_2() {}

    public static final androidx.compose.foundation.gestures.BringIntoViewSpec c =
            androidx.compose.foundation.gestures.BringIntoViewSpec.Companion.getDefaultBringIntoViewSpec$foundation_release();
}
