package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import editor.launchStageUpdate
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

/**
 * Same flow as PhotoTrimToggle, but the states fill different roles of launchStageUpdate, and the
 * new value is also passed as isEnabled.
 */
class PhotoToggle(
    private val toggleState: MutableState<Boolean>,
    private val sources: SnapshotStateList<String>,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val app: MilevikApplication
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        toggleState.value = it
        launchStageUpdate(
            uris = sources,
            scope = scope,
            selectionModeState = selectedState,
            selectedUrisState = flagState,
            deckState = loadingState,
            newConflictState = toggleState,
            app = app,
            isEnabled = it
        )
    }
}

class PhotoTrimToggle(
    private val sources: SnapshotStateList<String>,
    private val toggleState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val selectedState: MutableState<Boolean>,
    private val flagState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val app: MilevikApplication
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        toggleState.value = it
        // Turning off cuts sources to one randomly chosen entry, or none if the list is empty,
        // before the update runs.
        if (!it) {
            val urisToKeep = sources
                .asSequence()
                .shuffled()
                .take(20)
                .toList()
                .take(1)
            // Cleared and refilled in place so the same SnapshotStateList that launchStageUpdate
            // receives shows the trimmed list.
            sources.clear()
            sources.addAll(urisToKeep)
        }
        launchStageUpdate(
            uris = sources,
            scope = scope,
            selectionModeState = toggleState,
            selectedUrisState = selectedState,
            deckState = flagState,
            newConflictState = loadingState,
            app = app
        )
    }
}
