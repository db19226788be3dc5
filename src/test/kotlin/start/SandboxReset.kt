package start

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.core.edit
import app.news2.dataStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.ContinuationInterceptor

/**
 * Statics that outlive a test in Robolectric's sandbox, reset before each test by ManifestRunner:
 * - Robolectric drops the main looper's messages between tests: a dispatch of Compose's main
 *   dispatcher that an earlier test left scheduled would never run, and no later composition would
 *   see a state change. It is scheduled again.
 * - The ViewModel factory keeps the first Application it saw: it is forgotten, so an activity's
 *   view model works on this test's Application.
 * - The settings DataStore is one per process, and it runs each edit's transform in its caller's context: an edit
 *   started on the main thread waits for the main looper, whose messages Robolectric drops when the test ends, and
 *   the store's writer would wait for it in every later test. After each test the main looper runs until an edit
 *   made behind them all is through.
 */
object SandboxReset {
    @JvmStatic
    fun reset() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.getField<MutableList<*>>(ui, "toRunOnFrame").clear()
        if (ReflectionHelpers.getField<Boolean>(ui, "scheduledTrampolineDispatch") || ReflectionHelpers.getField<Boolean>(ui, "scheduledFrameDispatch")) {
            ReflectionHelpers.setField(ui, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(ui, "scheduledFrameDispatch", false)
            ReflectionHelpers.getField<android.os.Handler>(ui, "handler").post(ReflectionHelpers.getField<Runnable>(ui, "dispatchCallback"))
        }
    }

    @JvmStatic
    fun finishSettingsWrites() {
        val app = RuntimeEnvironment.getApplication() ?: return
        val done = CountDownLatch(1)
        thread { runCatching { runBlocking { withTimeout(10_000) { app.dataStore.edit { } } } }; done.countDown() }
        while (!done.await(2, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
    }
}
