package app.alarm.ui

import ah.AlarmScenario
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.util2.setBooleanState
import join.Join

/*
 * The Kotlin form of the alarm list's compiled lambdas whose classes merge other screens' code and
 * do not compile yet: the delete dialog's confirm of BranchingInvoker kind 0 (drawn by the first commit's ScreenContent kind 0), the select-all button's
 * click of ActionRunner kind 5 (its label is the first commit's ScenarioSelectionSlots kind 0).
 */

/**
 * The delete dialog's confirm (BranchingInvoker kind 0): the selected ids are read before the selection is cleared and
 * the dialog closed, then handed to [onDelete].
 */
internal class DeleteSelectedAction(private val onDelete: functions.Function1, private val selected: MutableState<*>, private val dialog: MutableState<*>) : functions.Action {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The set is read before it is reset, so the callback gets the selected ids.
        val ids = selected.value
        (dialog as MutableState<Boolean>).value = false
        (selected as MutableState<Set<Long>>).value = emptySet()
        onDelete.invoke(ids)
        return Unit
    }
}

/**
 * "Удалить будильники?" with the count of [selected]; "Удалить" (ScreenContent kind 0) hands the selected ids to
 * [onDelete] after closing the dialog and clearing the selection, "Отмена" and a dismiss only close it.
 */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun deleteAlarmsDialog(selected: MutableState<Set<Long>>, dialog: MutableState<Boolean>, onDelete: (Set<Long>) -> Any?) {
    AlertDialog(
        onDismissRequest = { setBooleanState(dialog, false) },
        // ScreenContent kind 0: "Удалить" (ComposableLambdaCache) running DeleteSelectedAction.
        confirmButton = Join.adapt(ScreenContent(functions.Function1 { ids -> onDelete(ids as Set<Long>) }, b3.j1_2.of(selected), b3.j1_2.of(dialog), 0)) as @Composable () -> Unit,
        // HomeScreenContent kind 0: "Отмена" (ComposableLambdaCache) running ToggleStateAction kind 4, which closes the dialog.
        dismissButton = Join.adapt(HomeScreenContent(0, b3.j1_2.of(dialog))) as @Composable () -> Unit,
        title = ComposableGroup.deleteTitle,
        // HomeScreenContent kind 1: "Будет удалено: N. Это действие нельзя отменить." with the selection's size.
        text = Join.adapt(HomeScreenContent(1, b3.j1_2.of(selected))) as @Composable () -> Unit,
    )
}

/** Select all: a selection as large as the list is cleared, otherwise every alarm's id is selected. */
internal fun selectAll(items: List<AlarmScenario>, selected: MutableState<Set<Long>>): () -> Unit = {
    selected.value = if (selected.value.size == items.size) emptySet() else items.map { it.id }.toSet()
}
