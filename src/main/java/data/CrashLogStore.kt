package data

import android.content.Context
import java.io.File
import java.time.Instant

/**
 * A small log of failures that the app keeps for support (the last 200 lines), in files/crash_log.txt.
 */
class CrashLogStore(context: Context) {
    private val file = File(context.filesDir, "crash_log.txt")

    @Synchronized
    fun append(tag: String, error: Throwable) {
        val line = "${Instant.now()} $tag ${error.javaClass.simpleName}: ${error.message.orEmpty().replace('\n', ' ')}"
        val lines = (read() + line).takeLast(200)
        file.parentFile?.mkdirs()
        file.writeText(lines.joinToString("\n", postfix = "\n"))
    }

    @Synchronized
    fun read(): List<String> = if (file.isFile) file.readLines().filter { it.isNotBlank() } else emptyList()
}
