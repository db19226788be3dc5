/**
 * media3 Transformer.Builder and Transformer under the first commit's names export.VideoExportBuilder and
 * export.VideoExporter (MultiStateContinuation's render). On this machine Robolectric has no MediaCodec encoder and no
 * GL for the video effects, so build() hands out the transformer stand-in (standin.transformer.TransformerStandIn),
 * which has Transformer's API (start, cancel, listeners) and is given the real Composition.
 */
package export

import android.content.Context
import androidx.media3.transformer.Transformer
import standin.transformer.TransformerStandIn

typealias VideoExporter = TransformerStandIn

class VideoExportBuilder(private val context: Context) {
    private var audioMimeType: String? = null
    private var videoMimeType: String? = null
    private val listeners = ArrayList<Transformer.Listener>()

    fun setAudioMimeType(mimeType: String): VideoExportBuilder = apply { audioMimeType = mimeType }

    fun setVideoMimeType(mimeType: String): VideoExportBuilder = apply { videoMimeType = mimeType }

    fun addListener(listener: Transformer.Listener): VideoExportBuilder = apply { listeners.add(listener) }

    fun build(): VideoExporter = TransformerStandIn(context, videoMimeType, listeners.toList())
}
