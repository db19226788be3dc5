/*
 * Bundles the dispose actions of several disposable effects into one DisposableEffectResult. A
 * constructor stores three captured values and a kind number, and dispose() casts the values back
 * according to kind and runs that kind's teardown. The secondary constructors fix kind to 0 and 7
 * and reorder their arguments into the slots dispose() reads; other kinds come through the primary
 * constructor. The slot order is a contract: a value in the wrong slot or a wrong kind only fails
 * with a ClassCastException when the effect is disposed.
 */
package app.news

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.alarmui.CallbackDisabler
import app.compose.effects.NullObject
import app.sound.AlarmSoundPlayer
import app.sound.VoiceRecorder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import u1.d

// Each kind holds the dispose action of one effect; the three values are that effect's captures.
class CleanupTask(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : DisposableEffectResult {

    /**
     * scope is accepted but not stored; player goes to the second slot and swapCallback to the
     * third, matching the casts of kind 0.
     */
    constructor(
        isActive: AtomicBoolean,
        scope: DisposableEffectScope,
        player: MutableState<*>,
        swapCallback: MutableState<*>,
    ) : this(isActive, player, swapCallback, 0)

    /**
     * The recorder goes first, the recording flag second and the player third; kind 7 has no
     * branch of its own and is handled by the else branch.
     */
    constructor(
        sound: VoiceRecorder,
        player: AlarmSoundPlayer,
        isRecording: MutableState<Boolean>,
    ) : this(sound, isRecording, player, 7)

    override fun dispose() {
        when (kind) {
            0 -> {
                val isActive = first as AtomicBoolean
                val player = second as MutableState<d1.l0_2?>
                val swapCallback = third as MutableState<NullObject?>

                // The flag is cleared before anything is closed, so code that reads it sees the
                // effect as gone before its resources disappear.
                isActive.set(false)

                // A null state closes nothing, and an exception from close is swallowed so the
                // callback below is still cleared.
                runCatching { player.value?.close() }
                swapCallback.value?.clear()
            }

            1 -> {
                val lifecycleOwner = first as LifecycleOwner
                val lifecycleObserver = second as LifecycleObserver
                val exoPlayer = third as ExoPlayer

                // The observer is detached before the player is released, so lifecycle events stop
                // reaching it first.
                lifecycleOwner
                    .lifecycle
                    .removeObserver(lifecycleObserver)
                exoPlayer.release()
            }

            2 -> {
                val navController = first as n9.n_2
                val navBackStackEntry = second as m9.j
                val photoDeckViewModel = third as p3.q_2

                navController
                    .b()
                    .c(navBackStackEntry)
                photoDeckViewModel.remove(navBackStackEntry)
            }

            3 -> {
                val disposable = first as o3.c_2
                val key = second
                val snapshot = third as o3.h_2

                // Only the entry that is still registered under the key saves its values
                if (disposable.Y.k(key) === snapshot) {
                    val savedStates = disposable.X
                    val values = snapshot.c()
                    // An empty result removes the key rather than storing an empty entry.
                    if (values.isEmpty()) {
                        savedStates.remove(key)
                    } else {
                        savedStates.put(key, values)
                    }
                }
            }

            4 -> {
                val photoDeckViewModel = first as p3.q_2
                val navBackStackEntry = second
                val viewModel = third as u1.q_2

                photoDeckViewModel.remove(navBackStackEntry)
                viewModel.d.k(navBackStackEntry)
            }

            5 -> {
                val lifecycleOwner = first as LifecycleOwner
                val lifecycleObserver = second as LifecycleObserver
                val listener = third as Ref.ObjectRef<CallbackDisabler?>
                lifecycleOwner
                    .lifecycle
                    .removeObserver(lifecycleObserver)

                // If no listener was ever stored in the ref, nothing is disabled.
                listener.element?.disable()
            }

            6 -> {
                val onRemove = first as () -> Unit
                val owner = second as LifecycleOwner
                val observer = third as LifecycleObserver
                // onRemove runs while the observer is still attached.
                onRemove()

                owner
                    .lifecycle
                    .removeObserver(observer)
            }

            else -> {
                val sound = first as VoiceRecorder
                val isRecording = second as MutableState<Boolean>
                val player = third as AlarmSoundPlayer
                // Recorder cleanup happens only while recording: stop is wrapped because it may
                // throw, and the release and file deletion then discard the unfinished recording.
                if (isRecording.value) {
                    runCatching { sound.recorder?.stop() }

                    sound.recorder?.release()
                    sound.recorder = null

                    sound.outputFile?.delete()
                    sound.outputFile = null
                }

                // The player is closed whether or not a recording was in progress.
                player.close()
            }
        }
    }
}
