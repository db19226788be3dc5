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
 * The statics that outlive a test in the sandbox are reset first (SandboxReset), and the settings store's writes
 * still on their way finish before the test ends (SandboxReset.finishSettingsWrites).
 */
class ManifestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        sandbox.bootstrappedClass<Any>(SandboxReset::class.java).getMethod("reset").invoke(null)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        Class.forName(SandboxReset::class.java.name, true, bootstrappedMethod.declaringClass.classLoader)
            .getMethod("finishSettingsWrites").invoke(null)
        super.afterTest(method, bootstrappedMethod)
    }
}
