/*
 * Turns an ExoPlayer's video size changes into a clamped display aspect ratio in Compose state,
 * and runs the callback held in another state once playback ends.
 */
package app.capture

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

class AspectRatioListener(
    val onReady: MutableState<() -> Unit>,
    val aspectRatioView: MutableFloatState,
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            // Pixel aspect widens anamorphic frames, so 1440x1080 at a pixel ratio of 1.333 gives
            // about 1.78.
            val ratio = videoSize.pixelWidthHeightRatio * videoSize.width.toFloat() / videoSize.height.toFloat()
            if (!ratio.isInfinite() && ratio > 0f) {
                // Clamping keeps extremes in range: a 1080x1920 portrait frame (0.5625) passes
                // unchanged, while a 2.76 frame becomes 2.4.
                aspectRatioView.floatValue = ratio.coerceIn(0.55f, 2.4f)
            }
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // 4 is the ended playback state
        if (state == 4) {
            onReady.value()
        }
    }
}
