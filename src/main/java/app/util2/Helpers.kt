@file:JvmName("Helpers")
package app.util2

import ah.AlarmScenario
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm.theme.AccentColor
import app.alarm.theme.MutedTextColor
import app.alarm.ui.ConditionalContentLambda
import app.alarm.ui.alarmScaffoldContent
import app.alarm.ui.deleteAlarmsDialog
import errors.errorMessage
import join.Join
import network.SubscriptionResult

/**
 * The Alarms tab (AlarmListContent passes its handlers in this order): the list of [alarms] with
 * the nearest card, the rows and the header (alarmScaffoldContent), the add button, and the
 * confirm dialog for deleting the alarms selected by a long press. The selection (alarm ids) and
 * the dialog's flag live here; multi-select is on while the selection is not empty.
 * [onAdd] and [onDismissHint] run on the add button, hint first; [showHint] shows the empty list's
 * hint; [onOpen] gets (id, mode name) of a clicked row, [onToggle] (alarm, on) of its switch,
 * [onDelete] the ids confirmed for deletion; [onPreferences] is the header's icon.
 * [onReliability] is not used by the list itself.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun ScenariosScreen(
    alarms: List<AlarmScenario>,
    onAdd: () -> Any?,
    onOpen: (Long, String) -> Any?,
    showHint: Boolean,
    onDismissHint: () -> Any?,
    onToggle: (AlarmScenario, Boolean) -> Any?,
    onDelete: (Set<Long>) -> Any?,
    onPreferences: () -> Any?,
    onReliability: () -> Any?,
) {
    val selected: MutableState<Set<Long>> = remember { b3.j1_2.of(mutableStateOf(emptySet<Long>())) }
    val dialog: MutableState<Boolean> = remember { b3.j1_2.of(mutableStateOf(false)) }
    val selectionMode = selected.value.isNotEmpty()
    Scaffold(
        // ConditionalContentLambda kind 0: no add button while alarms are being selected; its click dismisses the hint, then adds.
        floatingActionButton = Join.adapt(ConditionalContentLambda(selectionMode, zd.Function0 { onDismissHint() }, zd.Function0 { onAdd() }, 0)) as @Composable () -> Unit,
        content = alarmScaffoldContent(selected, dialog, alarms, { onPreferences() }, { id, mode -> onOpen(id, mode) }, { alarm, on -> onToggle(alarm, on) }, selectionMode, showHint),
    )
    if (dialog.value) {
        deleteAlarmsDialog(selected, dialog, onDelete)
    }
}

/**
 * One row of the alarm list (the first commit's ListItemContent draws it): time, title and repeat days of [alarm],
 * with its on/off switch, or in multi-select ([selectionMode]) a check box showing [selected]. A click runs [onClick], a long
 * press [onLongClick]; the switch reports to [onCheckedChange].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SelectedLabelCard(
    alarm: AlarmScenario,
    selected: Boolean,
    selectionMode: Boolean,
    onClick: () -> Any?,
    onLongClick: () -> Any?,
    onCheckedChange: (Boolean) -> Any?,
) {
    Card(Modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongClick() }, onClick = { onClick() })) {
        Row(Modifier.padding(18.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(String.format("%02d:%02d", alarm.hour, alarm.minute), fontSize = 32.sp, color = if (alarm.enabled) AccentColor else MutedTextColor)
                Text(alarm.title)
                Text(repeatDaysLabel(alarm), color = MutedTextColor)
            }
            if (selectionMode) {
                Checkbox(checked = selected, onCheckedChange = null)
            } else {
                Switch(checked = alarm.enabled, onCheckedChange = { onCheckedChange(it) })
            }
        }
    }
}

/** The repeat days of a row, Monday first ("Пн, Ср"), or "Один раз" for a one-time alarm. */
fun repeatDaysLabel(alarm: AlarmScenario): String =
    if (alarm.repeatDays.isEmpty()) "Один раз"
    else alarm.repeatDays.sortedBy { it.value }.joinToString(", ") { listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")[it.value - 1] }

/** Adds [id] to the selection, or removes it when it is there: toggling twice gives the set back. */
fun toggleSelection(state: MutableState<Set<Long>>, id: Long) {
    val current = state.value
    state.value = if (id in current) current - id else current + id
}

/** Stores [value] in a flag state (dialogs, switches). */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Runs one call of the subscription screen (its status loads, AutoRenewToggle's switching on and off):
 * [busy] while it runs, the answer in [status], or [failure] with its cause in [error].
 * ResumeContinuation (app.settings) is its compiled frame.
 */
suspend fun loadSubscriptionStatus(
    busy: MutableState<Boolean>,
    status: MutableState<SubscriptionResult?>,
    error: MutableState<String?>,
    failure: String,
    call: suspend () -> Result<SubscriptionResult>,
) {
    busy.value = true
    call().onSuccess { status.value = it; error.value = null }.onFailure { e -> error.value = errorMessage(failure, e) }
    busy.value = false
}

/**
 * A consent line with its checkbox, as the decompiled subscription bodies call it: [text] beside a
 * checkbox ticked when [checked]; a tap on either passes the new value to [onCheckedChange].
 */
fun ActionButton(changed: Int, composer: b3.m0_2, text: String, onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    val row: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().toggleable(value = checked, onValueChange = onCheckedChange), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = null)
            Text(text)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (row as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(b3.m0_2.real(composer), changed and 1)
    b3.m0_2.sync(composer)
}

/** The value of a Boolean [state] (the subscription screen's saving flag). */
fun isChecked(state: MutableState<*>): Boolean = state.value as Boolean

/**
 * Confirms the changed price of [tariffId] through [confirm], the screen's price callback
 * (suspend (tariff id, offer accepted, recurring consent accepted) -> SubscriptionResult), with the
 * two consents; [busy] while it runs, the answer in [status], or the failure in [error].
 */
@Suppress("UNCHECKED_CAST")
suspend fun confirmNewPrice(
    confirm: zd.g_2,
    tariffId: String,
    offerAccepted: MutableState<Any?>,
    recurringAccepted: MutableState<Any?>,
    busy: MutableState<Any?>,
    status: MutableState<Any?>,
    error: MutableState<Any?>,
) {
    loadSubscriptionStatus(busy as MutableState<Boolean>, status as MutableState<SubscriptionResult?>, error as MutableState<String?>, "Не удалось подтвердить цену") {
        runCatching {
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { c ->
                confirm.invoke(tariffId, offerAccepted.value, recurringAccepted.value, c)
            } as SubscriptionResult
        }
    }
}
