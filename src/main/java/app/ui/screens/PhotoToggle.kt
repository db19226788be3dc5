/*
 * Two Boolean callbacks write the new value into toggleState, then pass the shared audio list,
 * scope, states and application to launchStageUpdate. PhotoToggle also passes the value as fadeIn
 * with a fixed defaultsMask. PhotoTrimToggle first cuts the list when switched off and passes its
 * states in a different order.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ah.AlarmAudioSource
import app.billing.launchStageUpdate
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

class PhotoToggle(
    private val toggleState: MutableState<Boolean>,
    private val sources: SnapshotStateList<AlarmAudioSource>,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Boolean>,
    private val flagState: MutableState<Float>,
    private val loadingState: MutableState<Float>,
    private val app: MilevikApplication
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        toggleState.value = it
        // toggleState is set before this call, so launchStageUpdate sees the new value both in
        // fadeInState and in fadeIn.
        launchStageUpdate(
            audioItems = sources,
            scope = scope,
            shuffleState = selectedState,
            musicVolumeState = flagState,
            voiceVolumeState = loadingState,
            fadeInState = toggleState,
            application = app,
            fadeIn = it,
            defaultsMask = 0x680,
        )
    }
}

class PhotoTrimToggle(
    private val sources: SnapshotStateList<AlarmAudioSource>,
    private val toggleState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Float>,
    private val flagState: MutableState<Float>,
    private val loadingState: MutableState<Boolean>,
    private val app: MilevikApplication
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        toggleState.value = it
        // Turning off keeps at most one randomly chosen source: taking 20 of a shuffled list and
        // then 1 leaves a single item, or none when the list is empty.
        if (!it) {
            val urisToKeep = sources
                .asSequence()
                .shuffled()
                .take(20)
                .toList()
                .take(1)
            // The list is cleared and refilled in place rather than replaced, so every holder of
            // this same SnapshotStateList sees the change.
            sources.clear()
            sources.addAll(urisToKeep)
        }
        launchStageUpdate(
            audioItems = sources,
            scope = scope,
            shuffleState = toggleState,
            musicVolumeState = selectedState,
            voiceVolumeState = flagState,
            fadeInState = loadingState,
            application = app
        )
    }
}
