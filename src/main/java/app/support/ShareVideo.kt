package app.support

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares a finished news video (ActionRunner kind 14): the text for the post goes to the clipboard, and the video, through
 * the app's FileProvider (authority ru.milevik.app.files, its news_finished path), to the chooser of apps that take one.
 */
fun shareVideoFile(context: Context, file: File) {
    val uri = FileProvider.getUriForFile(context, "ru.milevik.app.files", file)
    val text = "Мой утренний выпуск Morning Digest из Milevik News"
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Milevik News", text))
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "video/mp4"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_TEXT, text)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooser = Intent.createChooser(send, "Поделиться выпуском").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}
