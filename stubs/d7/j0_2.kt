/** media3 MediaItem's statics under the obfuscated name d7.j0_2: a is MediaItem.fromUri. */
package d7

import android.net.Uri
import androidx.media3.common.MediaItem

object j0_2 {
    @JvmStatic
    fun a(uri: Uri): MediaItem = MediaItem.fromUri(uri)
}
