// R8-merged statics under the obfuscated name ra.s_2, each forwarding to the real member: q = Icons.Filled.Close, i = compareValues, r = ProcessCameraProvider.getInstance(context).
package ra;

public class s_2 {
    protected s_2() {}
    /** Icons.Filled.Close */
    public static androidx.compose.ui.graphics.vector.ImageVector q() {
        return androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
    /** kotlin.comparisons.compareValues(a, b) (SortComparator) */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int i(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }
    /** ProcessCameraProvider.getInstance(context) */
    public static com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> r(android.content.Context context) {
        return androidx.camera.lifecycle.ProcessCameraProvider.getInstance(context);
    }
}
