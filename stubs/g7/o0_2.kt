/** media3 common.util.Util under its obfuscated name g7.o0_2: y is getTrackTypeString. */
package g7

import androidx.media3.common.util.Util

object o0_2 {
    @JvmStatic
    fun y(trackType: Int): String = Util.getTrackTypeString(trackType)
}
