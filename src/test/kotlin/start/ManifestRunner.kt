package start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * RobolectricTestRunner that starts the app in Android's order: the manifest's content providers
 * (androidx.startup's InitializationProvider, which initializes WorkManager; FileProvider) are
 * installed before Application.onCreate. Robolectric 4.18 has that step but leaves it off
 * (AndroidTestEnvironment.setInstallContentProviders, robolectric/robolectric#8461).
 * The statics that outlive a test in the sandbox are reset first (SandboxReset), and the settings store is forgotten
 * before the test's Application starts (SandboxReset.forgetSettingsStore). As on Android, where the
 * runtime's own handler sits under the one the app installs (CrashReportHandler passes crashes on to it), the host
 * has a default handler for uncaught exceptions: it prints them instead of ending the test run.
 */
class ManifestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread:"); error.printStackTrace() }
        // Where coroutines' delay() waits on the main looper (StartApp), that looper stands before the first coroutine.
        if (System.getProperty("kotlinx.coroutines.main.delay") == "true") {
            sandbox.bootstrappedClass<Any>(android.os.Looper::class.java).getMethod("prepareMainLooper").invoke(null)
        }
        sandbox.bootstrappedClass<Any>(SandboxReset::class.java).getMethod("forgetSettingsStore").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.bootstrappedClass<Any>(SandboxReset::class.java).getMethod("reset").invoke(null)
    }
}
