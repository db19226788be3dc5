/**
 * Compose's accessibility-state observer under its obfuscated names (app.animation.DispatchLambda kind 21, which the
 * app never runs): k_2 the listener holding the enabled state (X), the touch-exploration listener (Y) and the services
 * states (Z); b and c read the manager's two service states, h_2.a registers a services listener. n_2 holds one state
 * (kind 15).
 */
package z2

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.mutableStateOf

class k_2 : AccessibilityManager.AccessibilityStateChangeListener {
    @JvmField val X: b3.j1_2<Boolean> = b3.j1_2.of(mutableStateOf(false))
    @JvmField var Y: Touch? = null
    @JvmField var Z: Services? = null

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        X.value = enabled
    }

    class Touch : AccessibilityManager.TouchExplorationStateChangeListener {
        @JvmField val X: b3.j1_2<Boolean> = b3.j1_2.of(mutableStateOf(false))
        override fun onTouchExplorationStateChanged(enabled: Boolean) {
            X.value = enabled
        }
    }

    class Services {
        @JvmField val a: b3.j1_2<Any?> = b3.j1_2.of(mutableStateOf(null))
        @JvmField val b: b3.j1_2<Any?> = b3.j1_2.of(mutableStateOf(null))
    }

    companion object {
        @JvmStatic fun b(manager: AccessibilityManager): Any? = manager.isEnabled
        @JvmStatic fun c(manager: AccessibilityManager): Any? = manager.isTouchExplorationEnabled
    }
}

object h_2 {
    @JvmStatic fun a(manager: AccessibilityManager, listener: Any?) {}
}

class n_2 {
    @JvmField val a: b3.j1_2<Any?> = b3.j1_2.of(mutableStateOf(null))
}
