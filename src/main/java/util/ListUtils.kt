package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.asImageBitmap

/**
 * The object references' bitmaps (SuspendTaskCoroutine kinds 10 and 11): a reference photo read from its file, and
 * its preview, a copy at most [PREVIEW_SIDE] pixels on the longer side (the reference bitmap itself is recycled after
 * its fingerprint is made).
 */
object ListUtils {
    const val PREVIEW_SIDE = 512

    @JvmStatic
    fun decodeBitmap(path: String): Bitmap? = runCatching { java.io.File(path).inputStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    @JvmStatic
    fun createLocalUrl(bitmap: Bitmap): y3.f_2 {
        val scale = minOf(1f, PREVIEW_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val preview = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        return y3.f_2((if (preview === bitmap) bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) else preview).asImageBitmap())
    }
}
