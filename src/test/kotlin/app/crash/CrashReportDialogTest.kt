/*
 * Records a crash through CrashReportHandler, then starts the app and checks the recovery dialog:
 * its title, its explanation and its two buttons. Pressing send must close the dialog and start an
 * activity. That activity wraps a mail intent whose subject is fixed and whose text names the
 * crash's thread and error type.
 */
package app.crash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import start.*

// The crash-report offer on the start after a crash.
@RunWith(ManifestRunner::class)
class CrashReportDialogTest {
    @get:Rule val ui = TestApp()
    private val app = ui.app

    @Test
    fun storedCrashIsOfferedAndSharedByEmail() {
        // The handler is built with an empty two-argument lambda and the app. It is called as for
        // an uncaught exception on a thread named alarm-3, and that name must reappear in the mail
        // text.
        CrashReportHandler({ _, _ -> }, app).uncaughtException(Thread("alarm-3"), IllegalArgumentException("bad"))
        // A mail app is registered for ACTION_SENDTO with a mailto: URI, so Robolectric's package
        // manager resolves the send intent to a target.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" } },
        )

        val activity = ui.start()
        ui.settle { "Milevik восстановился после ошибки" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf(
            "Milevik восстановился после ошибки",
            "Можно отправить разработчику технический отчёт без паролей, токенов и пользовательских файлов.",
            "Отправить отчёт разработчику", "Не отправлять",
        )))

        click(activity, "Отправить отчёт разработчику")
        // The dialog must be gone before the started activity is inspected.
        ui.settle { "Milevik восстановился после ошибки" !in texts(activity) }
        // The next started activity carries the mail intent as its EXTRA_INTENT extra, so subject
        // and text are read from inside that wrapper.
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Ошибка в приложении Milevik", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // Thread and error type are expected as consecutive lines in this exact form.
        assertTrue(text.contains("Поток: alarm-3\nТип ошибки: java.lang.IllegalArgumentException\n"))
        assertFalse("Milevik восстановился после ошибки" in texts(activity))
    }
}
