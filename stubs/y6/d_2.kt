/** lifecycle-runtime-compose's LocalLifecycleOwner under its obfuscated holder y6.d_2 (field a). */
package y6

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner

object d_2 {
    @JvmField
    val a: ProvidableCompositionLocal<LifecycleOwner> = androidx.lifecycle.compose.LocalLifecycleOwner
}
