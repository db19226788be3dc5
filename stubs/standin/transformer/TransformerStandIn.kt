/**
 * Stand-in for media3's Transformer where Robolectric can't encode (it has no MediaCodec encoder and no GL for the
 * video effects); export.VideoExportBuilder hands it out. It has Transformer's API (start(composition, path), cancel,
 * its listeners called on the looper it was built on) and takes the real Composition the app built. It writes the
 * output as the camera stand-in writes its clips, a Motion JPEG MP4 (standin.camera.MotionJpegMp4) without sound:
 * each item of the composition whose pictures it can read (a Motion JPEG clip) goes through the item's video effects
 * as media3 applies them, a Presentation (the output size, the picture scaled to cover it and cropped) and then each
 * OverlayEffect's bitmap overlays drawn over the whole frame at the picture's time; consecutive equal frames become one
 * sample, so the samples' times are the overlays' (the captions') timing. Items it can't decode (the H.264 intro and
 * closing clips) are left out. With no item to read, the export fails as Transformer's does, with onError.
 */
package standin.transformer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.media3.common.util.Size
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.effect.TextureOverlay
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import standin.camera.MotionJpegMp4
import java.io.ByteArrayOutputStream
import java.io.File

class TransformerStandIn(
    private val context: Context,
    private val videoMimeType: String?,
    private val listeners: List<Transformer.Listener>,
) {
    private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    @Volatile private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    fun start(composition: Composition, path: String) {
        val output = File(path)
        val frames = ArrayList<ByteArray>()
        val durations = ArrayList<Long>()
        var size: Size? = null
        try {
            for (sequence in composition.sequences) {
                for (item in sequence.editedMediaItems) {
                    val uri = item.mediaItem.localConfiguration?.uri ?: continue
                    if (uri.scheme != "file") continue
                    val clip = MotionJpegMp4.read(File(uri.path!!)) ?: continue
                    size = render(clip, item.effects.videoEffects, frames, durations, size)
                }
            }
            check(!cancelled) { "Export cancelled" }
            check(frames.isNotEmpty()) { "No item of the composition could be decoded" }
            val frameSize = size!!
            MotionJpegMp4.write(output, MotionJpegMp4.Clip(frameSize.width, frameSize.height, frames, durations.toLongArray()))
            val result = ExportResult.Builder()
                .setDurationMs(durations.sum())
                .setFileSizeBytes(output.length())
                .setWidth(frameSize.width)
                .setHeight(frameSize.height)
                .setVideoFrameCount(frames.size)
                .setVideoMimeType(videoMimeType)
                .build()
            handler.post { if (!cancelled) listeners.forEach { it.onCompleted(composition, result) } }
        } catch (e: Exception) {
            output.delete()
            val error = ExportException.createForUnexpected(e)
            handler.post { if (!cancelled) listeners.forEach { it.onError(composition, ExportResult.Builder().build(), error) } }
        }
    }

    /** The clip's pictures through the effects, appended to [frames] (a picture equal to the last one lengthens it). */
    private fun render(
        clip: MotionJpegMp4.Clip,
        effects: List<*>,
        frames: MutableList<ByteArray>,
        durations: MutableList<Long>,
        outputSize: Size?,
    ): Size {
        var size = outputSize ?: Size(clip.width, clip.height)
        val presentation = effects.filterIsInstance<Presentation>().lastOrNull()
        if (presentation != null) size = presentation.configure(clip.width, clip.height)
        val overlays = effects.filterIsInstance<OverlayEffect>().flatMap { overlaysOf(it) }
        overlays.forEach { it.configure(size) }
        var previous: Bitmap? = null
        var timeMs = 0L
        for (index in clip.frames.indices) {
            check(!cancelled) { "Export cancelled" }
            val picture = BitmapFactory.decodeByteArray(clip.frames[index], 0, clip.frames[index].size)
                ?: error("A picture of the clip can't be decoded")
            val frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(frame)
            canvas.drawColor(Color.BLACK)
            canvas.drawBitmap(picture, coverSource(picture.width, picture.height, size), Rect(0, 0, size.width, size.height), null)
            for (overlay in overlays) {
                if (overlay is BitmapOverlay) {
                    val bitmap = overlay.getBitmap(timeMs * 1000L)
                    canvas.drawBitmap(bitmap, null, Rect(0, 0, size.width, size.height), null)
                }
            }
            if (previous != null && previous.sameAs(frame)) {
                durations[durations.size - 1] = durations[durations.size - 1] + clip.durationsMs[index]
            } else {
                val jpeg = ByteArrayOutputStream()
                frame.compress(Bitmap.CompressFormat.JPEG, 85, jpeg)
                frames.add(jpeg.toByteArray())
                durations.add(clip.durationsMs[index])
                previous = frame
            }
            timeMs += clip.durationsMs[index]
        }
        return size
    }

    /** The part of a width x height picture that, scaled, covers [size] (centred, the rest cropped). */
    private fun coverSource(width: Int, height: Int, size: Size): Rect {
        val scale = maxOf(size.width.toFloat() / width, size.height.toFloat() / height)
        val w = (size.width / scale).toInt().coerceIn(1, width)
        val h = (size.height / scale).toInt().coerceIn(1, height)
        val left = (width - w) / 2
        val top = (height - h) / 2
        return Rect(left, top, left + w, top + h)
    }

    /** The overlays an OverlayEffect draws (its private list, as its GL shader program reads it). */
    @Suppress("UNCHECKED_CAST")
    private fun overlaysOf(effect: OverlayEffect): List<TextureOverlay> {
        val field = OverlayEffect::class.java.getDeclaredField("overlays")
        field.isAccessible = true
        return field.get(effect) as List<TextureOverlay>
    }
}
