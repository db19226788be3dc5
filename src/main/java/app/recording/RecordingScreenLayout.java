// R8 merged this class: library statics under the first commit's name app.recording.RecordingScreenLayout (closeIcon and
// commonIcon are material-icons' Icons.Filled.Close, commonIcon DeleteActionLambda's "Закрыть" and "Удалить" icons;
// compareValues is kotlin.comparisons.compareValues, ConfirmDialogAction, ComparatorByKey) and the editor's voice
// messages section (render, RecordingScreenContent's), written from its callers.
package app.recording;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.screens.VoiceRecorderScreen;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RecordingScreenLayout {
    private RecordingScreenLayout() {}
    public static ImageVector closeIcon() { return CloseKt.getClose(Icons.Filled.INSTANCE); }
    public static ImageVector getCommonIcon() { return closeIcon(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) { return kotlin.comparisons.ComparisonsKt.compareValues(a, b); }

    /**
     * The voice messages' section (VoiceRecorderScreen): the header with their count, and while [expanded] the messages
     * ([items], ah.AlarmAudioSource, with their [imageItems] durations), each chosen while it is among the alarm's sounds
     * ([audioItems]), the record button, the player's play button, position and volume.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void render(boolean expanded, List items, boolean isRecording, boolean isPlaying, List audioItems,
            List imageItems, float progress, float volume, zd.Function0 onToggleExpanded, zd.Function1 onSeek,
            zd.Function1 onVolumeChange, zd.Function0 onRecord, zd.Function0 onPlayPause, zd.Function1 onDelete,
            zd.Function1 onSelect, b3.m0_2 composer, int changed) {
        List names = new ArrayList();
        for (Object item : items) {
            names.add(((ah.AlarmAudioSource) item).getTitle());
        }
        String subtitle = items.isEmpty() ? "Записей нет" : "Записей: " + items.size();
        new VoiceRecorderScreen(expanded, onToggleExpanded, subtitle, items, names, imageItems, progress, onSeek, volume,
                onVolumeChange, isPlaying, isRecording, onPlayPause, onRecord, onDelete, new HashSet(audioItems), onSelect)
                .invoke(composer, changed);
    }
}
