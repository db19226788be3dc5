/** media3 transformer EditedMediaItem.Builder under its obfuscated name k9.a0_2 (a holder): field f is the effects, set through setEffects. */
package k9

import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects

class a0_2(mediaItem: MediaItem) {
    @JvmField
    val builder: EditedMediaItem.Builder = EditedMediaItem.Builder(mediaItem)

    /** effects */
    var f: Effects = Effects.EMPTY
        set(value) {
            field = value
            builder.setEffects(value)
        }
}
