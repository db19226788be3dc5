/** media3 AsynchronousMediaCodecAdapter.Factory under its obfuscated name d1.s0_2 (its outer class is package-private, so a holder reaching it by reflection): made from the two q7.b_2 thread suppliers; Y is the async crypto flag; g is createAdapter. */
package d1

import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import com.google.common.base.Supplier

class s0_2(callbackThread: q7.b_2, queueingThread: q7.b_2) {
    @JvmField
    val factory: MediaCodecAdapter.Factory = FACTORY_CLASS
        .getConstructor(Supplier::class.java, Supplier::class.java)
        .newInstance(callbackThread, queueingThread) as MediaCodecAdapter.Factory

    /** asyncCryptoFlagEnabled */
    @JvmField
    var Y: Boolean = false

    /** createAdapter */
    fun g(configuration: b0.a_2): MediaCodecAdapter {
        FACTORY_CLASS.getMethod("setAsyncCryptoFlagEnabled", Boolean::class.javaPrimitiveType).invoke(factory, Y)
        return factory.createAdapter(configuration.configuration!!)
    }

    private companion object {
        val FACTORY_CLASS: Class<*> =
            Class.forName("androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter\$Factory")
    }
}
