package app.alarm.ui

import ah.AlarmScenario
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import app.util2.SelectedLabelCard
import app.util2.setBooleanState
import app.util2.toggleSelection

/*
 * The Kotlin form of the alarm list's compiled lambdas whose classes merge other screens' code and
 * do not compile yet: ListItemContent (a row; DispatchLambda and Http2ConnectionTask wait), the
 * delete dialog of HomeScreenContent kinds 0-1, ScreenContent kind 0 and BranchingInvoker kind 0,
 * the select-all button of ScenarioSelectionSlots kind 0 and ActionRunner kind 5.
 */

/**
 * One row by position in [items] (ListItemContent): a click goes through ConfirmAlarmAction
 * (toggles the selection in multi-select, else opens the alarm), a long press toggles the row's
 * selection (Http2ConnectionTask kind 0), the switch reports (alarm, on) to [onToggle]
 * (DispatchLambda kind 0).
 */
internal fun alarmRowContent(
    items: List<AlarmScenario>,
    selectionMode: Boolean,
    onOpen: (Long, String) -> Unit,
    onToggle: (AlarmScenario, Boolean) -> Unit,
    selectedIds: MutableState<Set<Long>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val alarm = items[index]
    // Reading the state here makes the row recompose when the selected set changes.
    val selected = selectedIds.value.contains(alarm.id)
    val confirm = remember(selectionMode, alarm, onOpen) {
        ConfirmAlarmAction(selectionMode, alarm, zd.Function2 { id, mode -> onOpen(id as Long, mode as String) }, b3.j1_2.of(selectedIds) as app.alarm.store.j1_2<*>)
    }
    val onClick: () -> Unit = remember(confirm) { { confirm.invoke() } }
    val onLongClick: () -> Unit = remember(alarm) { { toggleSelection(selectedIds, alarm.id) } }
    val onChecked: (Boolean) -> Unit = remember(onToggle, alarm) { { on -> onToggle(alarm, on) } }
    SelectedLabelCard(alarm, selected, selectionMode, onClick, onLongClick, onChecked)
}

/**
 * "Удалить будильники?" with the count of [selected]; "Удалить" hands the selected ids to
 * [onDelete] after closing the dialog and clearing the selection, "Отмена" and a dismiss only
 * close it.
 */
@Composable
internal fun deleteAlarmsDialog(selected: MutableState<Set<Long>>, dialog: MutableState<Boolean>, onDelete: (Set<Long>) -> Any?) {
    AlertDialog(
        onDismissRequest = { setBooleanState(dialog, false) },
        confirmButton = {
            TextButton(onClick = {
                // The set is read before it is reset, so the callback gets the selected ids.
                val ids = selected.value
                dialog.value = false
                selected.value = emptySet()
                onDelete(ids)
            }) { ScenarioActionSlots.DeleteTextAction.Content() }
        },
        dismissButton = { TextButton(onClick = { setBooleanState(dialog, false) }) { ScenarioActionSlots.CancelAction.Content() } },
        title = ComposableGroup.deleteTitle,
        text = { Text("Будет удалено: " + selected.value.size + ". Это действие нельзя отменить.") },
    )
}

/** The select-all button's label: "Снять все" once every item is selected, else "Выбрать все". */
@Composable
internal fun selectAllLabel(items: List<AlarmScenario>, selected: MutableState<Set<Long>>) {
    Text(if (selected.value.size == items.size) "Снять все" else "Выбрать все", color = Color(AppTheme.accentColor.toULong()))
}

/** Select all: a selection as large as the list is cleared, otherwise every alarm's id is selected. */
internal fun selectAll(items: List<AlarmScenario>, selected: MutableState<Set<Long>>): () -> Unit = {
    selected.value = if (selected.value.size == items.size) emptySet() else items.map { it.id }.toSet()
}
