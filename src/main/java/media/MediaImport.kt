package media

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID

/**
 * Copies a picked file (a photo or a clip for an own deck) into the app's storage (files/deck_media) and gives the
 * copy's file URI, the form the own-deck cards keep. A source that cannot be opened or gives no bytes throws, and no
 * copy is left behind.
 */
fun copyToStorage(context: Context, uri: Uri): String {
    val directory = File(context.filesDir, "deck_media")
    if (!directory.mkdirs() && !directory.isDirectory) throw IllegalStateException("Не удалось сохранить файл")
    val extension = context.contentResolver.getType(uri)?.substringAfter('/', "")?.takeIf { it.isNotBlank() && it.all(Char::isLetterOrDigit) }
        ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotBlank() && it.length <= 5 && it.all(Char::isLetterOrDigit) }
        ?: "bin"
    val target = File(directory, "${UUID.randomUUID()}.$extension")
    try {
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Не удалось открыть файл")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        if (target.length() == 0L) throw IllegalStateException("Файл пустой")
    } catch (error: Throwable) {
        target.delete()
        throw error
    }
    return Uri.fromFile(target).toString()
}
