/** R8-merged name fd.a_2 (kinds chosen by an int): here media3 SynchronousMediaCodecAdapter.Factory, g is createAdapter. */
package fd

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter

class a_2(@JvmField val kind: Int) {
    /** createAdapter */
    fun g(configuration: b0.a_2): MediaCodecAdapter =
        SynchronousMediaCodecAdapter.Factory().createAdapter(configuration.configuration!!)
}
