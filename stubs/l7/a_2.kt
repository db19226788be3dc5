/** media3 RendererCapabilities' statics under the obfuscated name l7.a_2: a is create(formatSupport, adaptiveSupport, tunnelingSupport, audioOffloadSupport). */
package l7

import androidx.media3.exoplayer.RendererCapabilities

object a_2 {
    @JvmStatic
    fun a(formatSupport: Int, adaptiveSupport: Int, tunnelingSupport: Int, fourth: Int): Int =
        RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, fourth)
}
