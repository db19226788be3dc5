package start

import androidx.compose.ui.platform.AndroidUiDispatcher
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
}
