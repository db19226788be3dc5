/** media3 common.util.Log under its obfuscated name g7.a_2: G is Log.d. */
package g7

import androidx.media3.common.util.Log

object a_2 {
    @JvmStatic
    fun G(tag: String, message: String) = Log.d(tag, message)
}
