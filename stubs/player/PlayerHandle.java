// Obfuscated name of media3's ExoPlayer as the alarm player uses it: a holder that forwards to the real player (ExoPlayerImpl is final).
package player;

import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.camera4.CaptureSequencer;
import app.camera4.ListenerConfig;

public final class PlayerHandle {
    public final ExoPlayer player;
    /** The player's listener set (ExoPlayerImpl.listeners): add = addListener. */
    public final Listeners listeners;

    public PlayerHandle(ExoPlayer player) {
        this.player = player;
        this.listeners = new Listeners(player);
    }

    public void setAudioAttributes(ListenerConfig attributes, boolean handleAudioFocus) {
        player.setAudioAttributes(attributes.attributes, handleAudioFocus);
    }

    /** The playlist as the code reads it: getTimeline().getItemCount(). */
    public Timeline getTimeline() {
        return new Timeline(player);
    }

    public void setMediaItem(CaptureSequencer item) {
        player.setMediaItem(item.mediaItem);
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    /** setVolume (R8 name) */
    public void y0(float volume) {
        setVolume(volume);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void prepare() {
        player.prepare();
    }

    public void play() {
        player.play();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    /** ExoPlayerImpl.verifyApplicationThread: the player is used on the thread it was built on. */
    public void checkThread() {
        if (Looper.myLooper() != player.getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** ExoPlayerImpl's internal setPlayWhenReady(reason, playWhenReady). */
    public void setPlayWhenReady(int reason, boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public static final class Listeners {
        private final ExoPlayer player;

        Listeners(ExoPlayer player) {
            this.player = player;
        }

        public void add(Player.Listener listener) {
            player.addListener(listener);
        }
    }

    public static final class Timeline {
        private final ExoPlayer player;

        Timeline(ExoPlayer player) {
            this.player = player;
        }

        public int getItemCount() {
            return player.getMediaItemCount();
        }
    }
}
