// Obfuscated name of media3's ExoPlayer.Builder: new CameraStateObserver(context).build() builds a player (held as player.PlayerHandle).
package player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public final class CameraStateObserver {
    private final ExoPlayer.Builder builder;

    public CameraStateObserver(Context context) {
        this.builder = new ExoPlayer.Builder(context);
    }

    public PlayerHandle build() {
        return new PlayerHandle(builder.build());
    }
}
