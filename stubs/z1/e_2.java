// Compose foundation's pivot BringIntoViewSpec under its obfuscated holder z1.e_2: b = the TV spec, as
// app.crash.MultiLambda kind 28 picks it on a leanback device.
package z1;

public final class e_2 {
    private e_2() {}

    public static final androidx.compose.foundation.gestures.BringIntoViewSpec b =
            androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
}
