package app.camera2

import ah.AlarmAudioSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.billing.saveAudioSelectionFromState
import ru.milevik.app.MilevikApplication

/** The editor's save step as DeckSummaryLoader names it, written from that caller. */
object StyledPanel {
    /**
     * Before the draft is passed on, its sounds, random order, volumes and gradual volume are kept as the defaults of
     * the next new alarm (the first commit's saveAudioSelectionFromState).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun persistSteps(steps: SnapshotStateList<*>, application: MilevikApplication, randomize: b3.j1_2<*>, musicVolume: b3.j1_2<*>,
                             voiceVolume: b3.j1_2<*>, gradual: b3.j1_2<*>) =
        saveAudioSelectionFromState(steps as SnapshotStateList<AlarmAudioSource>, application, randomize as MutableState<Boolean>,
            musicVolume as MutableState<Float>, voiceVolume as MutableState<Float>, gradual as MutableState<Boolean>)
}
