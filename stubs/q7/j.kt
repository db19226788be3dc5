/** media3 MediaCodecAdapter.Factory under its obfuscated name q7.j: createAdapter is g, taking the b0.a_2 holder of the Configuration. */
package q7

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

interface j : MediaCodecAdapter.Factory {
    /** createAdapter */
    fun g(configuration: b0.a_2): k_2

    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter =
        g(b0.a_2(configuration))
}
