package common

import analysis.FrameAnalysis
import android.graphics.Bitmap
import app.vision.ColorHistogram
import app.vision.DescriptorPair
import app.vision.ImageRect
import app.vision.KeypointCandidate
import app.vision.ObjectKeypoint
import app.vision.ObjectVisualFingerprint

/**
 * The visual fingerprint of a reference photo of the object (SuspendTaskCoroutine kind 10 pairs it with the photo's
 * preview in ObjectReferenceMaterial).
 */
object FileUtils {
    /**
     * The [bitmap]'s fingerprint: the object patch inside its foreground's bounds ([centerWeighted]: a centred object
     * counts more), the whole frame's features, up to 48 corner keypoints with their 256-bit descriptors and colours,
     * the foreground's colour histogram and its coverage. A frame that fails the coverage check (no object stands out)
     * has none and throws IllegalArgumentException, so the reference is dropped.
     */
    @JvmStatic
    fun toDataUrl(bitmap: Bitmap, centerWeighted: Boolean): ObjectVisualFingerprint {
        val analysis = FrameAnalysis.of(bitmap)
        require(analysis.showsObject) { "No object stands out in the frame" }
        val matrix = analysis.matrix
        val whole = ImageRect(0, 0, matrix.width, matrix.height)
        val bounds = matrix.computeBounds(centerWeighted) ?: whole
        val patches = listOfNotNull(matrix.extractFeatures(bounds))
        val global = ArrayList(listOfNotNull(matrix.extractFeatures(whole)?.featureVector))
        val histogram = FloatArray(64)
        for (i in matrix.foreground.indices) {
            if (matrix.foreground[i] >= 0.12f) {
                histogram[ColorHistogram.quantizeColor(matrix.red[i], matrix.green[i], matrix.blue[i])] += matrix.foreground[i]
            }
        }
        val sum = histogram.sum()
        if (sum > 0f) for (i in histogram.indices) histogram[i] /= sum
        return ObjectVisualFingerprint(global, keypoints(matrix), histogram, analysis.coverage, patches)
    }

    /** The strongest corners (Harris response, weighted by foreground) at least 4 pixels inside the frame. */
    private fun keypoints(matrix: app.vision.ObjectImageMatrix): List<ObjectKeypoint> {
        val candidates = ArrayList<KeypointCandidate>()
        for (y in 4 until matrix.height - 4 step 2) for (x in 4 until matrix.width - 4 step 2) {
            val response = matrix.cornerResponse(x, y)
            val foreground = matrix.foreground[y * matrix.width + x]
            if (response > 0f) candidates.add(KeypointCandidate(x, y, foreground, response * (0.5f + foreground)))
        }
        val best = candidates.sortedByDescending { it.quality }.take(48)
        val top = best.firstOrNull()?.quality ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val pairs = ColorHistogram.DESCRIPTORS as List<DescriptorPair>
        return best.map { candidate ->
            val descriptor = LongArray(4)
            pairs.forEachIndexed { bit, pair ->
                if (matrix.sampleGray(candidate.x + pair.x1, candidate.y + pair.y1) < matrix.sampleGray(candidate.x + pair.x2, candidate.y + pair.y2)) {
                    descriptor[bit / 64] = descriptor[bit / 64] or (1L shl (bit % 64))
                }
            }
            val i = candidate.y * matrix.width + candidate.x
            ObjectKeypoint(candidate.x, candidate.y, candidate.quality / top, matrix.red[i], matrix.green[i], matrix.blue[i], descriptor)
        }
    }
}
