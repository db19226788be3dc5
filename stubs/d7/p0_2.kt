/** media3 MimeTypes under its obfuscated name d7.p0_2: g is getTrackType, i is isImage. */
package d7

import androidx.media3.common.MimeTypes

object p0_2 {
    @JvmStatic
    fun g(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)

    @JvmStatic
    fun i(mimeType: String?): Boolean = MimeTypes.isImage(mimeType)
}
