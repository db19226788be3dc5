/**
 * Media3's muxer (androidx.media3.muxer) under the obfuscated names of its R8-merged sample write (VideoMuxerTask kind 2):
 * g_2 the Muxer (m0 = writeSampleData; callers import it), c_2 its BufferInfo, k_2 its MuxerException; f_2 is the
 * library's owner of a muxer, which media3 does not serve under that name: only the two fields that the write reads.
 */
package j9

import androidx.media3.muxer.BufferInfo
import androidx.media3.muxer.Muxer
import androidx.media3.muxer.MuxerException
import java.nio.ByteBuffer

typealias g_2 = Muxer
typealias c_2 = BufferInfo
typealias k_2 = MuxerException

fun Muxer.m0(trackId: Int, data: ByteBuffer, info: BufferInfo) = writeSampleData(trackId, data, info)

/** BufferInfo's constructor in the argument order R8 left: (size, flags, presentationTimeUs). */
fun c_2(size: Int, flags: Int, presentationTimeUs: Long): BufferInfo = BufferInfo(presentationTimeUs, size, flags)

/** The muxer's owner: [b] whether it may take samples (checked before each write), [e] the Muxer. */
class f_2(@JvmField val b: Boolean, @JvmField val e: Any?)
