// Made-up name R8 left for OkHttp's Platform companion (okhttp3.internal.platform.Platform.Companion): the first
// commit's socket adapters (app.font) read SdkCheck.instance before they ask the platform for ALPN protocol names.
package context

object SdkCheck {
    @JvmStatic
    val instance: okhttp3.internal.platform.Platform.Companion
        get() = okhttp3.internal.platform.Platform.Companion
}
