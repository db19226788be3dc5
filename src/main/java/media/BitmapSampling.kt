package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.vision.PhotoIO
import java.io.File

// A photo's preview (UriImage, AppUtilsKt), written from that caller: the app's own file or any other picture,
// decoded no larger than the preview needs.

/** The file behind a file URI under the app's files folder (what the imports and the camera write), else null. */
fun resolveReferenceFile(context: Context, uri: Uri): File? {
    val file = File(uri.path ?: return null).canonicalFile
    return file.takeIf { it.isFile && it.path.startsWith(context.filesDir.canonicalPath + File.separator) }
}

/** A photo file decoded upright and at most 1024 pixels a side. */
fun decodeSampledBitmapFile(file: File): Bitmap? = PhotoIO.safeDecodeForAnalysis(file, targetMax = 1024)

/** A picture of another app (the gallery) read through the content resolver, halved until at most 1024 a side. */
fun decodeSampledBitmap(context: Context, uri: Uri): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1024) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}
