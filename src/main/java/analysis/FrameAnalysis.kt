package analysis

import android.graphics.Bitmap
import android.graphics.Color
import app.vision.ObjectImageMatrix
import kotlin.math.sqrt

/**
 * One camera frame or photo read for the object check: its pixels as an [ObjectImageMatrix] (at most [SIDE] pixels on
 * the longer side), each pixel's foreground the more it differs in colour from the frame's border (the background
 * around the object), and [coverage], the share of pixels that are foreground (0.12 or more, the level
 * ObjectImageMatrix counts). A frame passes the coverage check (MultiLambda kind 15) at 0.018.
 */
class FrameAnalysis(val matrix: ObjectImageMatrix, val coverage: Float) {
    /** MultiLambda kind 15's rule: something stands out in the frame. */
    val showsObject: Boolean get() = coverage >= 0.018f

    companion object {
        const val SIDE = 96

        fun of(bitmap: Bitmap): FrameAnalysis {
            val scale = minOf(1f, SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
            val width = maxOf(1, (bitmap.width * scale).toInt())
            val height = maxOf(1, (bitmap.height * scale).toInt())
            val n = width * height
            val gray = FloatArray(n)
            val red = FloatArray(n)
            val green = FloatArray(n)
            val blue = FloatArray(n)
            for (y in 0 until height) for (x in 0 until width) {
                val pixel = bitmap.getPixel(
                    ((x + 0.5f) / scale).toInt().coerceIn(0, bitmap.width - 1),
                    ((y + 0.5f) / scale).toInt().coerceIn(0, bitmap.height - 1),
                )
                val i = y * width + x
                red[i] = Color.red(pixel) / 255f
                green[i] = Color.green(pixel) / 255f
                blue[i] = Color.blue(pixel) / 255f
                gray[i] = 0.299f * red[i] + 0.587f * green[i] + 0.114f * blue[i]
            }
            // The background's colour: the median of each channel over the border pixels.
            val border = (0 until n).filter { i -> i % width == 0 || i % width == width - 1 || i / width == 0 || i / width == height - 1 }
            fun median(channel: FloatArray) = border.map { channel[it] }.sorted()[border.size / 2]
            val backR = median(red)
            val backG = median(green)
            val backB = median(blue)
            val foreground = FloatArray(n)
            var counted = 0
            for (i in 0 until n) {
                val dr = red[i] - backR
                val dg = green[i] - backG
                val db = blue[i] - backB
                // A colour distance of 0.5 (of the cube's 1.73) or more is fully foreground.
                foreground[i] = (sqrt(dr * dr + dg * dg + db * db) / 0.5f).coerceIn(0f, 1f)
                if (foreground[i] >= 0.12f) counted++
            }
            return FrameAnalysis(ObjectImageMatrix(width, height, gray, red, green, blue, foreground), counted.toFloat() / n)
        }
    }
}
