package app.alarm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import join.Join

/**
 * The fixed pieces of the alarm list (the list's composable singletons): the slots of
 * ScenarioActionSlots and the icons of DialogActionKind, under the names the list's Kotlin code uses.
 */
object ComposableGroup {
    /** "Активные сценарии" above the rows (ScenarioActionSlots.ActiveScenariosHeader). */
    val listHeader: @Composable LazyItemScope.() -> Unit = { ScenarioActionSlots.ActiveScenariosHeader.Content() }

    /** The 120 dp spacer after the rows, so the add button covers none of them (ScenarioActionSlots.SpacerItem). */
    val listFooter: @Composable LazyItemScope.() -> Unit = { ScenarioActionSlots.SpacerItem.Content() }

    /** The non-selection header's icon (DialogActionKind.PROFILE). */
    val selectIcon: @Composable () -> Unit = icon(DialogActionKind.PROFILE)

    /** Leaves multi-select (DialogActionKind.CANCEL_SELECTION). */
    val selectionCloseIcon: @Composable () -> Unit = icon(DialogActionKind.CANCEL_SELECTION)

    /** Asks to delete the selected alarms (DialogActionKind.DELETE_SELECTED). */
    val filterIcon: @Composable () -> Unit = icon(DialogActionKind.DELETE_SELECTED)

    /** The label of the selection row's delete button (ScenarioActionSlots.DeleteAction). */
    val filterLabel: @Composable RowScope.() -> Unit = { ScenarioActionSlots.DeleteAction.Content() }

    /** The add button's icon (DialogActionKind.CREATE_ALARM: Rounded.Add). */
    val createIcon: @Composable () -> Unit = icon(DialogActionKind.CREATE_ALARM)

    /** The delete dialog's title "Удалить будильники?" (DialogActionKind.DELETE_ALARM). */
    val deleteTitle: @Composable () -> Unit = icon(DialogActionKind.DELETE_ALARM)

    /** A DialogActionKind body as the real runtime calls a composable slot. */
    @Suppress("UNCHECKED_CAST")
    private fun icon(kind: DialogActionKind): @Composable () -> Unit = Join.adapt(kind) as @Composable () -> Unit
}
