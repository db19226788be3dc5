/** media3 transformer EditedMediaItem under its obfuscated name k9.b0_2 (a holder): built from the k9.a0_2 builder. */
package k9

import androidx.media3.transformer.EditedMediaItem

class b0_2(builder: a0_2) {
    @JvmField
    val item: EditedMediaItem = builder.builder.build()
}
