package app.alarm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The fixed pieces of the alarm list (the list's composable singletons) under the names the list's Kotlin code uses:
 * the first commit's ComposableLambdaCache, whose lambdas draw ScenarioActionSlots' slots and DialogActionKind's icons.
 */
object ComposableGroup {
    /** "Активные сценарии" above the rows (ScenarioActionSlots.ActiveScenariosHeader). */
    val listHeader: @Composable LazyItemScope.() -> Unit = scoped(ComposableLambdaCache.activeScenariosHeaderLambda)

    /** The 120 dp spacer after the rows, so the add button covers none of them (ScenarioActionSlots.SpacerItem). */
    val listFooter: @Composable LazyItemScope.() -> Unit = scoped(ComposableLambdaCache.spacerItemLambda)

    /** The non-selection header's icon (DialogActionKind.PROFILE). */
    val selectIcon: @Composable () -> Unit = slot(ComposableLambdaCache.profileLambda)

    /** Leaves multi-select (DialogActionKind.CANCEL_SELECTION). */
    val selectionCloseIcon: @Composable () -> Unit = slot(ComposableLambdaCache.cancelSelectionLambda)

    /** Asks to delete the selected alarms (DialogActionKind.DELETE_SELECTED). */
    val filterIcon: @Composable () -> Unit = slot(ComposableLambdaCache.deleteSelectedLambda)

    /** The label of the selection row's delete button (ScenarioActionSlots.DeleteAction). */
    val filterLabel: @Composable RowScope.() -> Unit = scoped(ComposableLambdaCache.deleteActionLambda)

    /** The delete dialog's title "Удалить будильники?" (DialogActionKind.DELETE_ALARM). */
    val deleteTitle: @Composable () -> Unit = slot(ComposableLambdaCache.deleteAlarmLambda)

    /** A cached DialogActionKind lambda as the real runtime calls a composable slot (arity 2). */
    @Suppress("UNCHECKED_CAST")
    private fun slot(lambda: l3.g_2): @Composable () -> Unit = lambda as @Composable () -> Unit

    /** A cached ScenarioActionSlots lambda over the scope it is drawn in (a list item, a button's row; arity 3). */
    @Suppress("UNCHECKED_CAST")
    private fun <S> scoped(lambda: l3.g_2): @Composable S.() -> Unit = lambda as @Composable S.() -> Unit
}
