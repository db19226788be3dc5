/*
 * Forwards ducking changes from the player it is attached to into AlarmSoundPlayer, storing the
 * flag in muted and recomputing the primary volume through effectiveVolume() and applyVolume().
 */
package app.sound;

import app.camera4.DuckingCallback;

public final class DuckingListener implements DuckingCallback {
    public final AlarmSoundPlayer tracker;

    public DuckingListener(AlarmSoundPlayer playerLifecycleTracker) {
        this.tracker = playerLifecycleTracker;
    }

    @Override
    public final void onDuckingChanged(boolean ducking) {
        AlarmSoundPlayer tracker = this.tracker;
        tracker.muted = ducking;
        tracker.applyVolume(tracker.effectiveVolume());
    }
}
