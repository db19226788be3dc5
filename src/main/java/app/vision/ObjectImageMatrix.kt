/*
 * Stores one image as parallel row-major float arrays (gray, red, green, blue and a per-pixel
 * foreground score), each indexed as y * width + x. computeBounds finds the box around strong
 * foreground pixels. extractFeatures takes such a box, resamples it onto a 64x64 grid and builds
 * color, block intensity, block edge and bit-hash features, plus fill and detail scores.
 * centerWeight feeds computeBounds; cornerResponse and sampleGray read the gray channel on their
 * own.
 */
package app.vision

import ah.ObjectImageFeatures
import kotlin.math.abs
import kotlin.math.sqrt

data class ObjectImageMatrix(
    val width: Int,
    val height: Int,
    val gray: FloatArray,
    val red: FloatArray,
    val green: FloatArray,
    val blue: FloatArray,
    val foreground: FloatArray
) {
    /**
     * Returns a half-open box whose right and bottom edges are exclusive, so one passing pixel at
     * (3,5) would give (3,5,4,6). When isStop is set, the threshold is lower but each score is
     * scaled down away from the center.
     */
    fun computeBounds(isStop: Boolean): ImageRect? {
        val threshold = if (isStop) 0.16f else 0.18f
        // The sentinels are replaced by the first passing pixel; if none passes, maxX stays -1 and
        // the check below returns null.
        var minX = width
        var minY = height
        var maxX = -1
        var maxY = -1
        var foregroundCount = 0

        for (y in 0 until height) {
            for (x in 0 until width) {
                val centerWeight = if (isStop) this.centerWeight(x, y) else 1f
                if (foreground[y * width + x] * centerWeight >= threshold) {
                    minX = minOf(minX, x)
                    minY = minOf(minY, y)
                    maxX = maxOf(maxX, x + 1)
                    maxY = maxOf(maxY, y + 1)
                    foregroundCount++
                }
            }
        }

        // Fewer than 24 passing pixels counts as no object.
        if (foregroundCount < 24 || maxX <= minX || maxY <= minY) return null
        return ImageRect(minX, minY, maxX, maxY)
    }

    /**
     * Falls from 1 at the center to 0.45 at a corner, where dx = dy = 1, the mean of the squares
     * is 1, and 1 - 0.55 = 0.45. A corner pixel therefore needs a score of about 0.356 to reach
     * the 0.16 stop threshold.
     */
    fun centerWeight(x: Int, y: Int): Float {
        val dx = abs(x - width / 2f) / (width / 2f)
        val dy = abs(y - height / 2f) / (height / 2f)
        return 1f - 0.55f * (((dx * dx) + (dy * dy)) / 2f).coerceIn(0f, 1f)
    }

    // Harris corner response over a 7x7 window; indices are not clamped to the image.
    fun cornerResponse(x: Int, y: Int): Float {
        // Reads from x-4 to x+4 and from y-4 to y+4, so callers must keep x in 4..width-5 and y in
        // 4..height-5.
        var ixxSum = 0f
        var iyySum = 0f
        var ixySum = 0f
        for (dy in -3..3) {
            for (dx in -3..3) {
                val ix = gray[(y + dy) * width + x + dx + 1] - gray[(y + dy) * width + x + dx - 1]
                val iy = gray[(y + dy + 1) * width + x + dx] - gray[(y + dy - 1) * width + x + dx]
                ixxSum += ix * ix
                iyySum += iy * iy
                ixySum += ix * iy
            }
        }
        val trace = ixxSum + iyySum
        // 0.04 is the Harris sensitivity constant; negative responses, typical of straight edges,
        // are returned as 0.
        val repsonse = ((ixxSum * iyySum) - (ixySum * ixySum)) - (0.04f * trace * trace)
        return if (repsonse < 0f) 0f else repsonse
    }

    fun extractFeatures(rect: ImageRect): ObjectPatchFingerprint? {
        if (rect.getWidth() < 24 || rect.getHeight() < 24) return null

        // Every pixel in the box adds 1 to the count, while only scores of at least 0.12 add to
        // the sum. For example, 100 pixels with 40 scoring 0.5 give fill = 20 / 100 = 0.2.
        var foreground = 0f
        var totalGray = 0f
        for (y in rect.top until rect.bottom) {
            for (x in rect.left until rect.right) {
                val value = this.foreground[y * width + x]
                foreground += 1f
                if (value >= 0.12f) {
                    totalGray += value
                }
            }
        }
        val fill = if (foreground <= 0.000001f) 0f else (totalGray / foreground).coerceIn(0f, 1f)
        // Returns null when no pixel in the box reaches 0.12.
        if (fill <= 0.000001f) return null

        // Color histogram of the foreground pixels inside the rect.
        val histogram = FloatArray(64)
        for (y in rect.top until rect.bottom) {
            for (x in rect.left until rect.right) {
                val index = y * width + x
                val value = this.foreground[index]
                if (value < 0.12f) continue
                // quantizeColor must return an index in 0..63; each bin adds up foreground scores,
                // not pixel counts.
                histogram[ColorHistogram.quantizeColor(red[index], green[index], blue[index])] += value
            }
        }

        val color = FloatArray(64)
        val intensity = FloatArray(64)
        val edge = FloatArray(64)
        val grayGrid = Array(64) { FloatArray(64) }
        val valueGrid = Array(64) { FloatArray(64) }
        for (gy in 0 until 64) {
            // Samples the center of each grid cell. For a box 128 tall, gy = 0 maps to top + 1,
            // and the coerce keeps the last row inside the box.
            val y = rect.top + ((gy + 0.5f) * rect.getHeight() / 64f).toInt().coerceIn(0, rect.getHeight() - 1)
            for (gx in 0 until 64) {
                val x = rect.left + ((gx + 0.5f) * rect.getWidth() / 64f).toInt().coerceIn(0, rect.getWidth() - 1)
                val index = y * width + x
                val grayValue = this.foreground[index]
                grayGrid[gy][gx] = grayValue
                // Background samples still add to the features, at 8% weight.
                val mask = if (grayValue >= 0.12f) 1f else 0.08f
                val bin = ColorHistogram.quantizeColor(red[index], green[index], blue[index])
                color[bin] = color[bin] + (maxOf(grayValue, 0.02f) * mask)
                valueGrid[gy][gx] = gray[index] * mask
            }
        }

        var edgeTotal = 0f
        // Each of the 64 blocks covers 8x8 grid cells. Intensity is the foreground-weighted mean
        // of valueGrid; edge is the weighted sum of right and down differences divided by 112.
        // Differences at the block's right and bottom edges reach into the next block.
        for (by in 0 until 8) {
            for (bx in 0 until 8) {
                var weightSum = 0f
                var valueSum = 0f
                var edgeSum = 0f
                for (y in by * 8 until by * 8 + 8) {
                    for (x in bx * 8 until bx * 8 + 8) {
                        val weight = maxOf(grayGrid[y][x], 0.05f)
                        weightSum += weight
                        valueSum += valueGrid[y][x] * weight
                        if (x < 63 && y < 63) {
                            edgeSum +=
                                (abs(valueGrid[y][x] - valueGrid[y][x + 1]) +
                                    abs(valueGrid[y][x] - valueGrid[y + 1][x])) * weight
                        }
                    }
                }
                intensity[by * 8 + bx] = if (weightSum <= 0.000001f) 0f else valueSum / weightSum
                edge[by * 8 + bx] = edgeSum / 112f
                // This sums intensities, not edges, so avg below is the mean block intensity.
                edgeTotal += intensity[by * 8 + bx]
            }
        }

        val avg = edgeTotal / 64f
        var varianceSum = 0f
        for (i in intensity.indices) {
            val diff = intensity[i] - avg
            varianceSum += diff * diff
        }
        // The 0.000001 floor avoids dividing by zero when all blocks are equal; intensities are
        // then z-scored and clamped to plus or minus 3.
        val std = sqrt(maxOf(varianceSum / 64f, 0.000001f))
        for (i in intensity.indices) {
            intensity[i] = ((intensity[i] - avg) / std).coerceIn(-3f, 3f)
        }

        // One bit per cell: compares two samples on the middle row of each 8x8 block.
        var hash = 0L
        var bit = 0
        for (by in 0 until 8) {
            for (bx in 0 until 8) {
                // sx runs 4, 11, ..., 53 and is compared with the sample 7 cells to its right. Bit
                // by * 8 + bx fills all 64 bits of the Long.
                val sx = (bx * 7 + 4).coerceAtMost(63)
                val sy = by * 8 + 4
                if (valueGrid[sy][sx] > valueGrid[sy][(sx + 7).coerceAtMost(63)]) {
                    hash = hash or (1L shl bit)
                }
                bit++
            }
        }

        val normalized = ObjectImageFeatures(color, intensity, edge, hash)
        val brightness = edge.average().toFloat().coerceIn(0f, 1f)
        var significantBins = 0
        for (value in histogram) {
            // Counts bins above 5% of the largest bin; the floor keeps an all-zero histogram from
            // counting any bin.
            if (value > maxOf(histogram.max(), 0.000001f) * 0.05f) {
                significantBins++
            }
        }
        // For example, brightness 0.2, fill 0.3 and 16 significant bins give 0.28 + 0.75 + 0.125 =
        // 1.155.
        val detail = ((1.4f * brightness + 2.5f * fill) + (0.5f * significantBins / 64f)).coerceIn(0f, 4f)
        return ObjectPatchFingerprint(
            centerX = (rect.left + rect.right) / 2f,
            centerY = (rect.top + rect.bottom) / 2f,
            rectSize = maxOf(rect.getWidth(), rect.getHeight()),
            siluetteScore = fill,
            detailScore = detail,
            featureVector = normalized,
            histogram
        )
    }

    /**
     * Clamps coordinates, so reads outside the image return the nearest edge pixel.
     */
    fun sampleGray(x: Int, y: Int): Float {
        val clampedY = y.coerceIn(0, height - 1)
        val clampedX = x.coerceIn(0, width - 1)
        return gray[clampedY * width + clampedX]
    }
}
