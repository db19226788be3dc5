/*
 * Builds or rebinds a media3 PlayerView around one ExoPlayer according to a fixed variant; invoke
 * returns the new view, or Unit after rebinding an existing one.
 */
package app.capture

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Variants 0, 2 and 4 build a [PlayerView] for the given context;
 * the other variants attach the player to an existing [PlayerView].
 */
class PlayerViewInitializer(
    val player: ExoPlayer,
    val variant: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        // The argument must match the variant, a Context for building and a PlayerView for
        // rebinding, or the cast throws ClassCastException.
        when (variant) {
            0 -> {
                val viewContext = arg as Context
                val view = PlayerView(viewContext)
                view.useController = false
                // Resize mode 0 fits the video inside the view, buffering mode 1 shows the spinner
                // only while playback is requested, and shutter color 0 is transparent.
                view.resizeMode = 0
                view.setShowBuffering(1)
                view.setShutterBackgroundColor(0)
                view.player = player
                return view
            }
            1 -> {
                (arg as PlayerView).player = player
            }
            2 -> {
                val viewContext = arg as Context
                val view = PlayerView(viewContext)
                view.useController = true
                view.resizeMode = 0
                view.player = player
                return view
            }
            3 -> {
                (arg as PlayerView).player = player
            }
            4 -> {
                val viewContext = arg as Context
                val view = PlayerView(viewContext)
                view.useController = false
                // Resize mode 4 zooms the video to fill the view, cropping edges instead of
                // letterboxing.
                view.resizeMode = 4
                view.setShowBuffering(1)
                view.player = player
                return view
            }
            else -> {
                (arg as PlayerView).player = player
            }
        }
        return Unit
    }
}
