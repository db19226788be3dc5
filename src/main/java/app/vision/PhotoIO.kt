package app.vision

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Photo decoding for the object check (PhotoVerifier): the shot is read at a reduced size, its EXIF rotation applied
 * as SuspendTaskCoroutine's decoding branch does (only the three pure rotations).
 */
object PhotoIO {
    /**
     * The photo in [file] with its longer side at most [targetMax] pixels (sampled by powers of two, then scaled), or
     * null when it can't be read as an image.
     */
    fun safeDecodeForAnalysis(file: File, targetMax: Int): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            null
        } else {
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= targetMax) sample *= 2
            val decoded = file.inputStream().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
            decoded?.let { rotate(scaleDown(it, targetMax), file) }
        }
    } catch (e: Exception) {
        null
    }

    private fun scaleDown(bitmap: Bitmap, targetMax: Int): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= targetMax) return bitmap
        val scale = targetMax.toFloat() / longer
        val scaled = Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true,
        )
        if (scaled != bitmap) bitmap.recycle()
        return scaled
    }

    private fun rotate(bitmap: Bitmap, file: File): Bitmap {
        val rotation = when (runCatching { ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        if (rotation == 0f) return bitmap
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation) }, true)
        if (rotated != bitmap) bitmap.recycle()
        return rotated
    }
}
