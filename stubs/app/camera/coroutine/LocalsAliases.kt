/** Compose UI's LocalContext under its obfuscated holder app.camera.coroutine.k0_2 (field b). */
package app.camera.coroutine

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal

object k0_2 {
    @JvmField
    val b: ProvidableCompositionLocal<Context> = androidx.compose.ui.platform.LocalContext
}
