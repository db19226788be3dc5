// Compose join: photo.ui.DisposeHandle = the DisposableEffectResult (onDispose) navigation-compose's RegisterDeckObserver returns
// (a made-up name, not in the first commit; R8 merged its kinds, kind 7 is this one): it removes the observer from the entry.
package photo.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry

class DisposeHandle(private val entry: NavBackStackEntry, private val kind: Int, private val observer: LifecycleObserver) : DisposableEffectResult {
    override fun dispose() {
        entry.lifecycle.removeObserver(observer)
    }
}
