package app.camera2

import ah.AlarmAudioSource
import ah.DeckType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.billing.DragHandleStage
import app.billing.renderStageVariant
import app.billing.saveAudioSelectionFromState
import ru.milevik.app.MilevikApplication

/**
 * The editor's save step as DeckSummaryLoader names it, written from that caller; the step row's pieces as
 * DeckSummaryContent calls them (with its composer): the first commit's DragHandleStage and renderStageVariant.
 */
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

    /** The step's drag handle: DragHandleStage (a drag up or down allowed as [canMoveUp] / [canMoveDown] say). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun StepControls(canMoveUp: Boolean, canMoveDown: Boolean, onDragStart: Function0<*>, onDrag: Function1<*, *>, onDragEnd: Function0<*>,
                     onDragCancel: Function0<*>, composer: b3.m0_2, changed: Int) = draw(composer, changed) {
        DragHandleStage(canMoveUp, canMoveDown, { onDragStart() }, { (onDrag as (Any?) -> Any?)(it) }, { onDragEnd() }, { onDragCancel() })
    }

    /** The step type's icon: renderStageVariant. */
    @JvmStatic
    fun DeckTypeIcon(type: DeckType, composer: b3.m0_2, changed: Int) = draw(composer, changed) { renderStageVariant(type) }

    @Suppress("UNCHECKED_CAST")
    private fun draw(composer: b3.m0_2, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(b3.m0_2.real(composer), changed and 1)
        b3.m0_2.sync(composer)
    }
}
