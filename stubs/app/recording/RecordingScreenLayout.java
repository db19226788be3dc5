// Library statics under the first commit's merged name app.recording.RecordingScreenLayout: closeIcon and commonIcon are
// material-icons' Icons.Filled.Close (commonIcon: DeleteActionLambda's "Закрыть" and "Удалить" icons), compareValues is kotlin.comparisons.compareValues (ConfirmDialogAction, ComparatorByKey).
package app.recording;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class RecordingScreenLayout {
    private RecordingScreenLayout() {}
    public static ImageVector closeIcon() { return CloseKt.getClose(Icons.Filled.INSTANCE); }
    public static ImageVector getCommonIcon() { return closeIcon(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }
}
