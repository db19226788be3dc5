/*
 * Carries a snapshot of recording screen values and callbacks so they can be handed over later as
 * a single two-argument function value. When invoked, the first argument is cast to the composer
 * and every stored field goes to RecordingScreenLayout.render in one call; nothing is computed or
 * checked here.
 */
package app.ui.screens;

import app.recording.RecordingScreenLayout;
import ld.Unit;
import zd.Function0;
import zd.Function1;
import zd.Function2;

import java.util.List;

public final class RecordingScreenContent implements Function2 {
    public final boolean expanded;
    public final List items;
    public final boolean isRecording;
    public final boolean isPlaying;
    public final List audioItems;
    public final List imageItems;
    public final float progress;
    public final float volume;
    public final Function0 onToggleExpanded;
    public final Function1 onSeek;
    public final Function1 onVolumeChange;
    public final Function0 onRecord;
    public final Function0 onPlayPause;
    public final Function1 onDelete;
    public final Function1 onSelect;

    public RecordingScreenContent(boolean expanded, List items, boolean isRecording, boolean isPlaying, List audioItems,
            List imageItems, float progress, float volume, Function0 onToggleExpanded, Function1 onSeek,
            Function1 onVolumeChange, Function0 onRecord, Function0 onPlayPause, Function1 onDelete,
            Function1 onSelect, int flags) {
        // The constructor only stores references, so the lists are shared with the caller and
        // changes made to them after construction show up when the layout is rendered.
        this.expanded = expanded;
        this.items = items;
        this.isRecording = isRecording;
        this.isPlaying = isPlaying;
        this.audioItems = audioItems;
        this.imageItems = imageItems;
        this.progress = progress;
        this.volume = volume;
        this.onToggleExpanded = onToggleExpanded;
        this.onSeek = onSeek;
        this.onVolumeChange = onVolumeChange;
        this.onRecord = onRecord;
        this.onPlayPause = onPlayPause;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b3.m0_2 composer = (b3.m0_2) obj;
        // recomposes the layout with fixed changed flags
        int changed = b3.t_2.G(100663345);
        // Arguments are positional and must follow render's parameter order; isRecording and
        // isPlaying are adjacent booleans and progress and volume are adjacent floats, so swapping
        // either pair would still compile yet show the wrong state.
        RecordingScreenLayout.render(this.expanded, this.items, this.isRecording, this.isPlaying, this.audioItems,
                this.imageItems, this.progress, this.volume, this.onToggleExpanded, this.onSeek, this.onVolumeChange,
                this.onRecord, this.onPlayPause, this.onDelete, this.onSelect, composer, changed);
        return Unit.a;
    }
}
