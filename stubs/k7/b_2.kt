/** media3-effect's BitmapOverlay under its obfuscated name k7.b_2: a = getBitmap(presentationTimeUs). */
package k7

import android.graphics.Bitmap
import androidx.media3.effect.BitmapOverlay

abstract class b_2 : BitmapOverlay() {
    abstract fun a(timeUs: Long): Bitmap

    override fun getBitmap(presentationTimeUs: Long): Bitmap = a(presentationTimeUs)
}
