/*
 * Supplies the body of a lazy list item for the builder screen: it reads the current screen state,
 * builds the callbacks the recording layout needs, and hands both to RecordingScreenLayout. Each
 * callback object is cached in the composition through remembered slots and rebuilt only when one
 * of its tracked inputs changes instance, so recompositions reuse the same objects. The state
 * holders and services arrive once through the constructor and are shared by every callback built
 * from them.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.alarmui.PermissionRequester
import app.support.FrameMetadata
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication
import ru.milevik.core.alarm.AudioMixer
import ah.AlarmAudioSource

class BuilderListContent(
    val navigator: SnapshotStateList<AlarmAudioSource>,
    val sounds: List<String>,
    val audioMixer: AudioMixer,
    val scope: CoroutineScope,
    val application: MilevikApplication,
    val onBack: PermissionRequester,
    val alarmSource: FrameMetadata,
    val onSave: PermissionRequester,
    val soundEnabled: MutableState<Boolean>,
    val fadeInEnabled: MutableState<Boolean>,
    val loopEnabled: MutableState<Boolean>,
    val selectedSoundList: State<List<*>>,
    val volume: MutableState<Float>,
    val speed: MutableState<Float>,
    val shuffleEnabled: MutableState<*>,
    val repeatEnabled: MutableState<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The LazyItemScope argument is not used; only the composer and the changed flags in i drive
     * the body.
     */
    override fun invoke(
        boxScope: LazyItemScope,
        composer: Composer,
        i: Int,
    ) {
        // This is the same skip test as the slot lambdas: i masked with 0x11 equal to 16, plus a
        // skipping composer, leaves the previous item output in place.
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Reading these states during composition makes the item recompose when any of them
            // changes; the values are read once here and passed down as plain values.
            val playing = soundEnabled.value
            val collapsed = fadeInEnabled.value
            val hasSound = loopEnabled.value
            val stagePlaylist = selectedSoundList.value
            val currentVolume = volume.value.toFloat()
            val currentSpeedPercent = speed.value.toFloat()

            // No inputs are compared here, so the toggle for soundEnabled is built once and kept
            // for as long as this item stays in the composition.
            composer.startReplaceGroup(5004770)
            var toggleExpanded = composer.rememberedValue()
            if (toggleExpanded === Composer.Empty) {
                toggleExpanded = ToggleStateAction(1, soundEnabled)
                composer.updateRememberedValue(toggleExpanded)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1224400529)
            // Plain or, not ||, makes every changedInstance call run on each pass; the composer
            // keeps one comparison slot per call, and short-circuiting would skip slots and
            // misalign the ones after them.
            val audioChanged = composer.changedInstance(audioMixer) or composer.changedInstance(scope) or
                composer.changedInstance(application)
            var toggleAudio = composer.rememberedValue()
            if (audioChanged || toggleAudio === Composer.Empty) {
                toggleAudio = ToggleAudioAction(navigator, audioMixer, fadeInEnabled, shuffleEnabled, volume, speed, scope, repeatEnabled, application)
                composer.updateRememberedValue(toggleAudio)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1224400529)
            val stageChanged = composer.changedInstance(scope) or composer.changedInstance(application)
            var stageEditor = composer.rememberedValue()
            // Only scope and application are compared, so the stage editor is rebuilt when either
            // one is swapped, even though it also captures several state holders.
            if (stageChanged || stageEditor === Composer.Empty) {
                stageEditor = StageEditorCallback(navigator, fadeInEnabled, scope, volume, speed, repeatEnabled, application)
                composer.updateRememberedValue(stageEditor)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val backChanged = composer.changedInstance(onBack)
            var launch = composer.rememberedValue()
            // LaunchAction is rebuilt only when onBack is a different instance; 0 is passed as its
            // second argument.
            if (backChanged || launch === Composer.Empty) {
                launch = LaunchAction(onBack, 0)
                composer.updateRememberedValue(launch)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1224400529)
            val pickerChanged = composer.changedInstance(alarmSource) or composer.changedInstance(scope) or
                composer.changedInstance(application) or composer.changedInstance(audioMixer) or
                composer.changedInstance(onSave)
            var mediaPicker = composer.rememberedValue()
            // Five inputs are compared here, covering both requesters and the alarm source; any
            // one of them changing instance rebuilds the picker.
            if (pickerChanged || mediaPicker === Composer.Empty) {
                mediaPicker = MediaPickerAction(
                    alarmSource, scope, onSave, loopEnabled, application, shuffleEnabled,
                    navigator, audioMixer, fadeInEnabled, volume, speed, repeatEnabled,
                )
                composer.updateRememberedValue(mediaPicker)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1224400529)
            val volumeChanged = composer.changedInstance(audioMixer) or composer.changedInstance(scope) or
                composer.changedInstance(application)
            var volumeAction = composer.rememberedValue()
            if (volumeChanged || volumeAction === Composer.Empty) {
                // The two StopRecordingAction instances differ only in that volume and speed swap
                // between the second and sixth arguments, and in the trailing 0 versus 1.
                volumeAction = StopRecordingAction(audioMixer, volume, navigator, scope, fadeInEnabled, speed, repeatEnabled, application, 0)
                composer.updateRememberedValue(volumeAction)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1224400529)
            val speedChanged = composer.changedInstance(audioMixer) or composer.changedInstance(scope) or
                composer.changedInstance(application)
            var speedAction = composer.rememberedValue()
            if (speedChanged || speedAction === Composer.Empty) {
                speedAction = StopRecordingAction(audioMixer, speed, navigator, scope, fadeInEnabled, volume, repeatEnabled, application, 1)
                composer.updateRememberedValue(speedAction)
            }
            composer.endReplaceGroup()

            // The remembered slots hold Any?, so each callback is cast to the function type the
            // layout expects; each cast relies on the object stored in its slot implementing that
            // function type.
            RecordingScreenLayout(
                playing = playing,
                librarySounds = navigator,
                collapsed = collapsed,
                hasSound = hasSound,
                upcomingTracks = sounds,
                stagePlaylist = stagePlaylist,
                currentVolume = currentVolume,
                currentSpeedPercent = currentSpeedPercent,
                onRemoveUpcomingTrack = toggleExpanded as () -> Unit,
                onEnqueueLibrarySound = toggleAudio as (AlarmAudioSource) -> Unit,
                onScheduleCopiedTrack = stageEditor as (Any?) -> Unit,
                onSelectCapturedMedia = launch as () -> Unit,
                onIgnoreAlarmImport = mediaPicker as () -> Unit,
                onFastForward = volumeAction as (Any?) -> Unit,
                onRewind = speedAction as (Any?) -> Unit,
                composer = composer,
                value = 100663344,
            )
        }
    }
}
