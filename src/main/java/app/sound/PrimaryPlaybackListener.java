package app.sound;

import android.provider.Settings;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * Listens to the primary player. When its sound fails to play and fallback is allowed, the
 * system alarm sound is played instead, once: a failing fallback is not retried.
 */
public final class PrimaryPlaybackListener implements Player.Listener {
    public final AlarmSoundPlayer tracker;

    public PrimaryPlaybackListener(AlarmSoundPlayer alarmSoundPlayer) {
        this.tracker = alarmSoundPlayer;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        AlarmSoundPlayer tracker = this.tracker;
        if (!tracker.fallbackEnabled || tracker.usingFallback) {
            return;
        }
        tracker.usingFallback = true;
        tracker.playPrimary(false, Settings.System.DEFAULT_ALARM_ALERT_URI);
    }
}
