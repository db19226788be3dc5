/** media3 Format under its obfuscated name d7.u_2 (Format is final, so a holder): o is sampleMimeType. */
package d7

import androidx.media3.common.Format

class u_2(@JvmField val format: Format) {
    /** sampleMimeType */
    val o: String?
        get() = format.sampleMimeType
}
