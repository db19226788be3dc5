package app.support

import app.crash.CrashReport
import data.CrashLogStore
import ru.milevik.app.MilevikApplication

/**
 * Records an uncaught crash in the support log (CrashLogStore) before CrashReportHandler passes it
 * on; the tag names the thread it happened on.
 */
fun MilevikApplication.recordUncaughtCrash(thread: Thread, error: Throwable) {
    CrashLogStore(this).append("uncaught:${thread.name}", error)
    // Kept as the crash report offered at the next start (MainViewModel.crashReportFlow).
    CrashReport.record(this, thread, error, "uncaught_exception")
}
