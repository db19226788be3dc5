package app.ui.screens

import ah.AlarmScenario
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

/** The draft the editor's test and create pass on (AlarmActionsContent's name for an alarm). */
typealias AlarmSchedule = AlarmScenario

/**
 * AlarmActionsContent's test (kind 0) and create (kind 1): the first commit's RecordingControls over the draft's lists
 * and states (the days, sounds and steps; hour, minute, title, error, repeat, random order, description, the two
 * volumes, gradual volume, ringing until dismissed), which checks the draft (buildCardDraft) and saves it (DeckSummaryLoader).
 */
fun AlarmActionHandler(
    scope: CoroutineScope, days: SnapshotStateList<Any?>, sources: SnapshotStateList<Any?>, steps: SnapshotStateList<Any?>, id: Long,
    hour: MutableState<String>, minute: MutableState<String>, title: MutableState<String>, error: MutableState<String?>,
    repeat: MutableState<Boolean>, randomize: MutableState<Boolean>, description: MutableState<String>, musicVolume: MutableState<Float>,
    voiceVolume: MutableState<Float>, gradual: MutableState<Boolean>, repeatUntil: MutableState<Boolean>,
    onResult: (AlarmSchedule) -> Unit, application: MilevikApplication, kind: Int,
): () -> Unit {
    val controls = RecordingControls(le.a0_2.of(scope), days, sources, steps, id, b3.j1_2.of(hour), b3.j1_2.of(minute), b3.j1_2.of(title),
        b3.j1_2.of(error), b3.j1_2.of(repeat), b3.j1_2.of(randomize), b3.j1_2.of(description), b3.j1_2.of(musicVolume), b3.j1_2.of(voiceVolume),
        b3.j1_2.of(gradual), b3.j1_2.of(repeatUntil), zd.c_2 { onResult(it as AlarmScenario) }, application, kind)
    return { controls.invoke() }
}
