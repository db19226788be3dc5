package start

import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.ViewModelProvider
import org.robolectric.util.ReflectionHelpers
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Statics that outlive a test in Robolectric's sandbox, reset before each test by ManifestRunner:
 * - Robolectric drops the main looper's messages between tests: a dispatch of Compose's main
 *   dispatcher that an earlier test left scheduled would never run, and no later composition would
 *   see a state change. It is scheduled again.
 * - The ViewModel factory keeps the first Application it saw: it is forgotten, so an activity's
 *   view model works on this test's Application.
 * - The settings DataStore (app.news2.dataStore) is one per process, opened in the files folder of the first test
 *   that used it, and it runs each edit's transform in its caller's context: an edit started on a main looper whose
 *   messages Robolectric drops when the test ends leaves the store's writer waiting in every later test. Before each
 *   test's Application starts, the store is forgotten (ManifestRunner), so the test opens its own in its own folder.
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
    fun forgetSettingsStore() {
        val delegate = Class.forName("app.news2.AppSettingsKt").getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
        // Its coroutine scope goes with it, which closes the old store's file and ends the writes still waiting there.
        ReflectionHelpers.getField<CoroutineScope>(delegate, "scope").cancel()
        ReflectionHelpers.setField(delegate, "scope", CoroutineScope(Dispatchers.IO + SupervisorJob()))
        ReflectionHelpers.setField(delegate, "INSTANCE", null)
    }
}
