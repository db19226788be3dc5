/*
 * Recomputes the system permission status from the app context and writes it into the shared
 * Compose state when invoked.
 */
package app.autostart

import android.content.Context
import androidx.compose.runtime.MutableState
import app.runtime.MathUtils

class RefreshAction(val appContext: Context, val state: MutableState<SystemPermissionStatus>) : () -> Unit {
    override operator fun invoke() {
            state.value = MathUtils.getPermissionStatus(appContext)
    }
}
