/** Compose UI's LocalContext and LocalView under their obfuscated holder app.camera.coroutine.k0_2 (fields b and f). */
package app.camera.coroutine

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal

object k0_2 {
    @JvmField
    val b: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext

    @JvmField
    val f: ProvidableCompositionLocal<android.view.View> = androidx.compose.ui.platform.LocalView
}
