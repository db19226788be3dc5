/*
 * Follows a crash from its recording to its sharing. CrashReportHandler records the crash and
 * hands it on to the handler it was given. A new MainViewModel then offers the report.
 * Preconditions.shareText returns false until an app resolves a mailto SENDTO intent, and true
 * once one does, starting a chooser that wraps the mail. After onReportShared, neither that view
 * model nor a fresh one offers the report. Each view model is closed at the end.
 */
package work

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import app.crash.CrashReportHandler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.navigation.MainViewModel
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import processing.Preconditions
import ru.milevik.app.MilevikApplication
import start.ManifestRunner

@RunWith(ManifestRunner::class)
class CrashReportShareTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Test
    fun crashIsOfferedAtTheNextStartAndSharedByEmailOnce() {
        // The handler the app installs, passing the crash on to the handler before it.
        var passedOn: Throwable? = null
        val crash = IllegalStateException("boom")
        // Called directly with the thread and exception, so the test's own thread does not die.
        CrashReportHandler({ _, e -> passedOn = e }, app).uncaughtException(Thread("alarm-7"), crash)
        assertSame(crash, passedOn)

        // Built straight from the Application, so it reads whatever report the handler left
        // stored.
        val viewModel = MainViewModel(app)
        val report = viewModel.crashReportFlow.value!!
        assertEquals("java.lang.IllegalStateException", report.errorType)
        assertEquals("alarm-7", report.threadName)

        // Without an e-mail app nothing is shared.
        assertFalse(Preconditions.shareText(app, "Ошибка в приложении Milevik", "ID ошибки: ${report.id}", "Отправить отчёт разработчику"))
        // Registering a resolver for an ACTION_SENDTO mailto intent is what turns shareText's
        // result from false to true.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" } },
        )
        assertTrue(Preconditions.shareText(app, "Ошибка в приложении Milevik", "ID ошибки: ${report.id}", "Отправить отчёт разработчику"))
        // The started activity is a chooser, and the mail intent with subject and text travels
        // inside it as EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Ошибка в приложении Milevik", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("ID ошибки: ${report.id}", mail.getStringExtra(Intent.EXTRA_TEXT))

        viewModel.onReportShared()
        assertNull(viewModel.crashReportFlow.value)
        // A second view model stands in for the next start. Its null report shows that the report
        // was cleared from storage and not only from the first flow.
        val nextStart = MainViewModel(app)
        assertNull(nextStart.crashReportFlow.value)
        close(viewModel)
        close(nextStart)
    }

    /** Ends the view model's background work as its owner's end would, so nothing of it is left for later tests. */
    private fun close(viewModel: MainViewModel) {
        // Cancelling the scope and idling the main looper ends the view model's coroutines before
        // the next test runs.
        viewModel.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
