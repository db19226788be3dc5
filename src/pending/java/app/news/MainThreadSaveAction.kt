/*
 * Invoking it builds a BitmapSaveTask from the held fields and runs it on the main thread; the
 * error argument is ignored.
 */
package app.news

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import media.pipeline.Callback
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class MainThreadSaveAction(
    @JvmField val done: AtomicBoolean,
    @JvmField val callback: Callback,
    @JvmField val bitmap: Bitmap,
    @JvmField val outputFile: File,
    @JvmField val tempFile: File,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        val task = BitmapSaveTask(done, callback, bitmap, outputFile, tempFile)
        // On the main looper the task runs at once; otherwise it is posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run()
        else Handler(Looper.getMainLooper()).post(task)
    }
}
