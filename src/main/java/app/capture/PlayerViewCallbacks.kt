package app.capture

import androidx.media3.exoplayer.ExoPlayer

/**
 * The news result's VideoPlayer names PlayerViewInitializer so (its AndroidView's factory, variant 2, and update,
 * variant 3), typed as the decompiled code casts it (zd.c_2).
 */
class PlayerViewCallbacks(player: ExoPlayer, variant: Int) : zd.c_2 {
    private val initializer = PlayerViewInitializer(player, variant)

    override fun invoke(arg: Any?): Any = initializer.invoke(arg)
}
