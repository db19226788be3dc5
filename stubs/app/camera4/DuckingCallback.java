// Obfuscated name of media3's Player.Listener as the alarm player implements it: onDuckingChanged is onIsPlayingChanged.
package app.camera4;

import androidx.media3.common.Player;

public interface DuckingCallback extends Player.Listener {
    void onDuckingChanged(boolean ducking);

    @Override
    default void onIsPlayingChanged(boolean isPlaying) {
        onDuckingChanged(isPlaying);
    }
}
