/** R8-merged name b0.a_2: media3 MediaCodecAdapter.Configuration (a holder; c0 is its format as d7.u_2), and a Dagger factory of Google's datatransport runtime (not served: it only keeps its providers). */
package b0

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter

class a_2 {
    /** The real configuration, when this is one. */
    @JvmField
    var configuration: MediaCodecAdapter.Configuration? = null

    /** format */
    @JvmField
    var c0: Any? = null

    /** The providers a datatransport factory was made with. */
    @JvmField
    var providers: List<Any?> = emptyList()

    @JvmField
    var kind: Int = 0

    constructor(configuration: MediaCodecAdapter.Configuration) {
        this.configuration = configuration
        c0 = d7.u_2(configuration.format)
    }

    constructor(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, kind: Int) {
        providers = listOf(p0, p1, p2, p3, p4, p5)
        this.kind = kind
    }
}
