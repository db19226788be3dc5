/*
 * Uncaught-exception handler that records the crash, then hands off to the previous handler or
 * kills the process with exit code 10.
 */
package app.crash

import android.os.Process
import app.support.recordUncaughtCrash
import ru.milevik.app.MilevikApplication

class CrashReportHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?,
    val app: MilevikApplication,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, e: Throwable) {
        // runCatching keeps a failure while recording from blocking the handoff below.
        runCatching { app.recordUncaughtCrash(thread, e) }
        defaultHandler?.uncaughtException(thread, e) ?: run {
            Process.killProcess(Process.myPid())
            kotlin.system.exitProcess(10)
        }
    }
}
