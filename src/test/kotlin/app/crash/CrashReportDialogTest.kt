package app.crash

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import start.ManifestRunner
import start.node
import start.roots
import start.texts

// The crash-report offer on the start after a crash.
@RunWith(ManifestRunner::class)
class CrashReportDialogTest {
    private val app = RuntimeEnvironment.getApplication() as MilevikApplication

    @Test
    fun storedCrashIsOfferedAndSharedByEmail() {
        CrashReportHandler({ _, _ -> }, app).uncaughtException(Thread("alarm-3"), IllegalArgumentException("bad"))
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.mail"; name = "Compose" } },
        )

        val activity = open()
        settle(activity) { "Milevik восстановился после ошибки" in texts(activity) }
        assertTrue(texts(activity).containsAll(listOf(
            "Milevik восстановился после ошибки",
            "Можно отправить разработчику технический отчёт без паролей, токенов и пользовательских файлов.",
            "Отправить отчёт разработчику", "Не отправлять",
        )))

        click(node(activity, "Отправить отчёт разработчику"))
        settle(activity) { "Milevik восстановился после ошибки" !in texts(activity) }
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Ошибка в приложении Milevik", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Поток: alarm-3\nТип ошибки: java.lang.IllegalArgumentException\n"))
        assertFalse("Milevik восстановился после ошибки" in texts(activity))
    }

    private fun open(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().visible().get()
    }

    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun settle(activity: Activity, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            roots(activity).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }
}
