/** media3's R8-merged Supplier<HandlerThread> lambdas of AsynchronousMediaCodecAdapter.Factory (q7.b_2): kind 0 the callback thread, kind 1 the queueing thread, for one track type. */
package q7

import android.os.HandlerThread
import com.google.common.base.Supplier

class b_2(@JvmField val trackType: Int, @JvmField val kind: Int) : Supplier<HandlerThread> {
    override fun get(): HandlerThread = HandlerThread(
        (if (kind == 0) "ExoPlayer:MediaCodecAsyncAdapter:" else "ExoPlayer:MediaCodecQueueingThread:") +
            when (trackType) {
                1 -> "Audio"
                2 -> "Video"
                else -> "Unknown($trackType)"
            }
    )
}
