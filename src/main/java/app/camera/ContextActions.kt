package app.camera

import android.content.Context
import android.widget.Toast
import app.support.shareVideoFile
import java.io.File

/** The news result's "Поделиться" (ActionRunner kind 14, left out of the build with its other kinds): shares the video and says how it went. */
class ContextActions(private val context: Context, private val kind: Int, private val file: File) : zd.a_2 {
    override fun invoke(): Any {
        runCatching { shareVideoFile(context, file) }
            .onSuccess { Toast.makeText(context, "Текст для публикации скопирован", Toast.LENGTH_SHORT).show() }
            .onFailure { Toast.makeText(context, "Не удалось поделиться видео", Toast.LENGTH_SHORT).show() }
        return Unit
    }
}
