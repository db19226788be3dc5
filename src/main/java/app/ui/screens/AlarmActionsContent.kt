/*
 * Draws one lazy-list item with the alarm editor's action buttons and sends each click to an
 * AlarmActionHandler. The class holds the editor's shared name, time and day lists and the draft
 * MutableStates, and passes these same objects to both handlers.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppPrimaryButton
import app.ui.components.AppTextButton
import kotlinx.coroutines.CoroutineScope
import ru.milevik.app.MilevikApplication

/**
 * List item content with the back, test and create-alarm buttons.
 */
class AlarmActionsContent(
    private val timestamp: Long,
    private val scope: CoroutineScope,
    private val context: MilevikApplication,
    private val onCreateAlarm: (AlarmSchedule) -> Unit,
    private val onBack: () -> Unit,
    private val onTest: (AlarmSchedule) -> Unit,
    private val alarmName: SnapshotStateList<Any?>,
    private val alarmTime: SnapshotStateList<Any?>,
    private val alarmDays: SnapshotStateList<Any?>,
    private val draftHour: MutableState<String>,
    private val draftMinute: MutableState<String>,
    private val draftSoundMode: MutableState<String>,
    private val draftVibrate: MutableState<String?>,
    private val draftRepeatDaily: MutableState<Boolean>,
    private val draftSnooze: MutableState<Boolean>,
    private val draftVolume: MutableState<String>,
    private val draftLabel: MutableState<Float>,
    private val draftEnabled: MutableState<Float>,
    private val draftForceTag: MutableState<Boolean>,
    private val draftHourRows: MutableState<Boolean>,
) {
    /**
     * Lays out a column with 10 dp gaps. It holds a row with the fixed 96 dp back button and the
     * test button, then a full-width create button below.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        with(p1) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Modifier.weight is usable because the buttons sit in this Row. With weight(1f)
                // the test button takes the width left after the 96 dp back button and the 10 dp
                // gap.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    AppTextButton(modifier = Modifier.width(96.dp), text = "Назад", onClick = onBack)
                    // remember keeps the handler across recompositions and builds a new one only
                    // when timestamp, scope, context or onTest changes. The state lists and draft
                    // holders are passed in but are not keys.
                    AppPrimaryButton(modifier = Modifier.weight(1f), text = "Протестировать", onClick = remember(timestamp, scope, context, onTest) { AlarmActionHandler(scope, alarmName, alarmTime, alarmDays, timestamp, draftHour, draftMinute, draftSoundMode, draftVibrate, draftRepeatDaily, draftSnooze, draftVolume, draftLabel, draftEnabled, draftForceTag, draftHourRows, onTest, context, 0) })
                }
                // Built like the test handler, except that it gets onCreateAlarm, is keyed on
                // onCreateAlarm, and gets 1 instead of 0 as its last argument.
                AppPrimaryButton(modifier = Modifier.fillMaxWidth(), text = "Создать будильник", onClick = remember(timestamp, scope, context, onCreateAlarm) { AlarmActionHandler(scope, alarmName, alarmTime, alarmDays, timestamp, draftHour, draftMinute, draftSoundMode, draftVibrate, draftRepeatDaily, draftSnooze, draftVolume, draftLabel, draftEnabled, draftForceTag, draftHourRows, onCreateAlarm, context, 1) })
            }
        }
    }
}
