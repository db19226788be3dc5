/*
 * Records a crash that has a cause into the crash preferences and reads it back. The stored report
 * keeps the error type, the cause chain, the thread name, the message and the stack. It turns into
 * properties that carry the recorded reason code. After clear, nothing of it is left.
 */
package app.crash

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: the app's own (MilevikApplication, which installs CrashReportHandler) is not started here.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(CrashReport.PREFERENCES, Context.MODE_PRIVATE)

    @Test
    fun storedCrashIsOfferedAtTheNextStartUntilCleared() {
        // The IOException is the only cause. It must show up as the one entry of causeChain and as
        // cause_types.
        val crash = IllegalStateException("boom", java.io.IOException("disk"))
        CrashReport.record(app, Thread("worker-7"), crash, "uncaught_exception")

        // What MainViewModel.crashReportFlow reads at the next start.
        assertTrue(prefs.getBoolean("report_pending", prefs.contains("report_occurred_at")))
        val report = CrashReport.read(prefs)!!
        assertEquals("java.lang.IllegalStateException", report.errorType)
        assertEquals(listOf("java.io.IOException"), report.causeChain)
        assertEquals("worker-7", report.threadName)
        assertEquals("boom", report.errorMessage)
        // The exception is created inside this test method, so the top stack line starts with this
        // class name followed by '#'.
        assertTrue(report.stackLines.first().startsWith("app.crash.CrashReportTest#"))
        // The reason passed to record is stored under pending_reason, and toProperties puts it out
        // as reason_code.
        val properties = report.toProperties(prefs.getString("pending_reason", null)!!)
        assertEquals("uncaught_exception", properties["reason_code"])
        assertEquals("java.io.IOException", properties["cause_types"])

        CrashReport.clear(prefs)
        // After clear, read returns null.
        assertNull(CrashReport.read(prefs))
        // No key remains in these preferences at all, neither the report fields nor
        // pending_reason.
        assertTrue(prefs.all.isEmpty())
    }
}
