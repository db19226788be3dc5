/*
 * Disposes a resource chosen by kind when the handle is released, casting target to the type that
 * kind expects. Kind 0 unregisters an activity-result key from its registry, logging and dropping
 * any pending results for it. Other kinds clear a session or observer, set a disposed flag,
 * release a node or end an action mode. The rest close a view model resource, run a dispose
 * callback, dismiss a dialog, remove a popup window, detach a preview handler or close a sound
 * player. The task holds only kind and target, so what dispose does depends entirely on that
 * pairing.
 */
package app.alarmui

import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.r0_2
import app.animation.CameraPreviewLayout
import compat.ParcelableReader
import node.TrackedNode
import platform.CallbackNode
import popup.DialogWrapper
import popup.PopupView
import result.LaunchResult
import runtime.DisposeHandle
import app.sound.AlarmSoundPlayer
import toolbar.ActionModeToolbar
import ui.DisposableFlag
import ui.ObserverHolder
import ui.SessionHolder
import viewmodel.Resource
import viewmodel.ViewModelHolder

class CleanupTask(
    val kind: Int,
    val target: Any?,
) : DisposeHandle {
    override fun dispose() {
        when (kind) {
            0 -> {
                // Fails with IllegalStateException if dispose runs before the launcher was set.
                val launcher = (target as LauncherHolder).launcher
                    ?: error("Launcher has not been initialized")
                val registry = launcher.registry
                val key = launcher.key
                val pending = registry.pendingResults
                val pendingMap = registry.parsedPendingResults

                // Request-code mappings are removed only when the key is absent from launchedKeys.
                // Both directions are cleared together, keeping keyToRequestCode and
                // requestCodeToKey consistent.
                if (!registry.launchedKeys.contains(key)) {
                    val requestCode = registry.keyToRequestCode.remove(key)
                    if (requestCode != null) {
                        registry.requestCodeToKey.remove(requestCode)
                    }
                }
                registry.callbacks.remove(key)

                if (pendingMap.containsKey(key)) {
                    Log.w(
                        "ActivityResultRegistry",
                        "Dropping pending result for request $key: ${pendingMap[key]}",
                    )
                    pendingMap.remove(key)
                }

                if (pending.containsKey(key)) {
                    // API 34 and later use the typed reader; older releases use the deprecated
                    // getParcelable with a safe cast, which yields null for other types.
                    val pendingResult =
                        if (Build.VERSION.SDK_INT >= 34) {
                            ParcelableReader.read(key, pending) as LaunchResult?
                        } else {
                            @Suppress("DEPRECATION")
                            pending.getParcelable<Parcelable>(key) as? LaunchResult
                        }

                    Log.w(
                        "ActivityResultRegistry",
                        "Dropping pending result for request $key: $pendingResult"
                    )
                    pending.remove(key)
                }

                // Any value stored for this key is rejected.
                if (registry.lifecycleEntries[key] != null) {
                    throw ClassCastException()
                }
            }
            1 -> (target as SessionHolder).session = null
            2 -> {
                val timer = target as ObserverHolder
                // The observer is deactivated before the reference is dropped, so code still
                // holding it sees active as false.
                timer.observer?.active = false
                timer.observer = null
            }
            3 -> (target as DisposableFlag).disposed = true
            4 -> (target as TrackedNode).release()
            5 -> {
                val selectionActionModeCallback = target as ActionModeToolbar
                val callback = selectionActionModeCallback.callback
                // Pending work is cancelled and the callback reset before the action mode
                // finishes. actionMode is then set to null, so a second dispose does not finish it
                // again.
                callback.pending?.cancel()
                callback.reset()
                selectionActionModeCallback.actionMode?.finish()
                selectionActionModeCallback.actionMode = null
            }
            // A null holder value is skipped by the safe call.
            6 -> ((target as ViewModelHolder).resource.value as Resource?)?.close()
            7 -> (target as CallbackNode).onDispose.invoke()

            8 -> {
                val dialog = target as DialogWrapper
                dialog.dismiss()
                dialog.composition.dispose()
            }
            9 -> {
                val overlay = target as PopupView
                // The composition is disposed before the view leaves the window manager, and
                // removeViewImmediate detaches it synchronously.
                overlay.disposeComposition()
                r0_2.h(overlay, null)
                overlay.windowManager.removeViewImmediate(overlay)
            }
            10 -> (target as CameraPreviewLayout).setHandler(null)
            else -> {
                // Every kind outside 0 to 10 lands here; a null target is accepted and ignored.
                val player = target as AlarmSoundPlayer?
                player?.close()
            }
        }
    }
}
