// R8-merged statics under the obfuscated name gd.a_2: j(message, expression) = androidx.core.util.Preconditions.checkState(expression, message), as CameraX's Threads calls it; E = rememberLauncherForActivityResult; x/e = androidx.tracing.Trace.isEnabled/beginSection (androidx.startup's AppInitializer).
package gd;

public class a_2 {
    protected a_2() {}
    public static void j(String message, boolean expression) { androidx.core.util.Preconditions.checkState(expression, message); }
    /** rememberLauncherForActivityResult(contract, onResult) as R8 left it (no $changed bits). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static androidx.activity.compose.ManagedActivityResultLauncher E(androidx.activity.result.contract.ActivityResultContract contract,
                                                                            kotlin.jvm.functions.Function1 onResult, androidx.compose.runtime.Composer composer) {
        androidx.activity.compose.ManagedActivityResultLauncher launcher =
            androidx.activity.compose.ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, b3.m0_2.real(composer), 0);
        b3.m0_2.sync(composer);
        return launcher;
    }
    /** androidx.tracing.Trace.isEnabled() */
    public static boolean x() { return androidx.tracing.Trace.isEnabled(); }
    /** androidx.tracing.Trace.beginSection(label) */
    public static void e(String label) { androidx.tracing.Trace.beginSection(label); }
}
