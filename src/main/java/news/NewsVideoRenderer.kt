package news

import ah.TimedText
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import app.news.EpisodeOverlayRenderer
import export.VideoExportBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.milevik.app.R
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/** The news frame with the captions over the recording (the first commit's NewsFrameOverlay). */
internal typealias NewsFrameOverlay = EpisodeOverlayRenderer

/**
 * The news episode's render (the ClipAssembler of CameraSetupCoroutine kind 1; its body is MultiStateContinuation
 * kind 5, left out of the build): the Milevik News intro, the recording in the news frame with its captions
 * (EpisodeOverlayRenderer over a 1080x1920 presentation), and the closing clip, exported by media3's Transformer
 * (export.VideoExportBuilder) as AAC and H.264 into filesDir/milevik_news/finished. The recording is deleted once
 * the render ends either way; a failed render leaves no output.
 */
class NewsVideoRenderer(val context: Context) {

    /** The item of a raw resource or file, with no edits. */
    fun editedItem(uri: Uri): EditedMediaItem = EditedMediaItem.Builder(MediaItem.fromUri(uri)).build()

    fun rawResourceUri(resId: Int): Uri = Uri.parse("android.resource://" + context.packageName + "/" + resId)

    internal suspend fun render(recording: File, timeline: List<TimedText>): File {
        require(recording.isFile && recording.length() > 0L) { "Recording file is empty" }
        require(timeline.isNotEmpty()) { "Sentence timeline is empty" }
        val outputDir = File(context.filesDir, "milevik_news/finished")
        outputDir.mkdirs()
        val output = File(outputDir, "milevik-news-" + UUID.randomUUID() + ".mp4")
        check(output.canonicalPath.startsWith(outputDir.canonicalPath + File.separator))
        val intro = editedItem(rawResourceUri(R.raw.milevik_news_intro))
        val outro = editedItem(rawResourceUri(R.raw.milevik_news_end))
        val options = BitmapFactory.Options()
        options.inScaled = false
        val bitmap = requireNotNull(BitmapFactory.decodeResource(context.resources, R.drawable.milevik_news_frame, options))
        val overlay = NewsFrameOverlay(bitmap, timeline)
        val presentation = Presentation.createForWidthAndHeight(1080, 1920, Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP)
        val effects = Effects(emptyList(), listOf(presentation, OverlayEffect(listOf(overlay))))
        val recorded = EditedMediaItem.Builder(MediaItem.fromUri(Uri.fromFile(recording))).setEffects(effects).build()
        val sequence = EditedMediaItemSequence.Builder(setOf(1, 2)).addItems(intro, recorded, outro).build()
        val composition = Composition.Builder(listOf(sequence)).build()
        return suspendCancellableCoroutine { continuation ->
            val finished = AtomicBoolean(false)
            val listener = NewsExportListener(finished, output, continuation, bitmap, recording)
            val exporter = VideoExportBuilder(context)
                .setAudioMimeType(MimeTypes.AUDIO_AAC)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .addListener(listener)
                .build()
            continuation.invokeOnCancellation {
                if (finished.compareAndSet(false, true)) {
                    exporter.cancel()
                    recycleBitmaps(bitmap, recording, output, true)
                }
            }
            val failure = runCatching { exporter.start(composition, output.absolutePath) }.exceptionOrNull()
            if (failure != null && finished.compareAndSet(false, true)) {
                recycleBitmaps(bitmap, recording, output, true)
                if (continuation.isActive) continuation.resumeWith(Result.failure(failure))
            }
        }
    }
}

/**
 * The export's end (TaggedDispatcher kind 18 for a completed export): once, the frame bitmap is recycled and the
 * recording deleted; a non-empty output resumes the render with it, anything else deletes it and fails.
 */
internal class NewsExportListener(
    private val finished: AtomicBoolean,
    private val videoFile: File,
    private val continuation: CancellableContinuation<File>,
    private val thumbnail: Bitmap,
    private val workFile: File,
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        if (!finished.compareAndSet(false, true)) return
        if (videoFile.isFile && videoFile.length() > 0L) {
            recycleBitmaps(thumbnail, workFile, videoFile, false)
            if (continuation.isActive) continuation.resumeWith(Result.success(videoFile))
        } else {
            recycleBitmaps(thumbnail, workFile, videoFile, true)
            if (continuation.isActive) continuation.resumeWith(Result.failure(IllegalStateException("Rendered video is empty")))
        }
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        if (!finished.compareAndSet(false, true)) return
        recycleBitmaps(thumbnail, workFile, videoFile, true)
        if (continuation.isActive) continuation.resumeWith(Result.failure(exportException))
    }
}

/** The render's cleanup (MultiStateContinuation.recycleBitmaps): the frame bitmap and the recording go, the output too when [deleteOutput]. */
internal fun recycleBitmaps(bitmap: Bitmap, recording: File, output: File, deleteOutput: Boolean) {
    bitmap.recycle()
    recording.delete()
    if (deleteOutput) output.delete()
}
