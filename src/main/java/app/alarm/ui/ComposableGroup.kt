package app.alarm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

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
    val selectIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Person, "Профиль") }

    /** Leaves multi-select (DialogActionKind.CANCEL_SELECTION). */
    val selectionCloseIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Close, "Отменить выбор") }

    /** Asks to delete the selected alarms (DialogActionKind.DELETE_SELECTED). */
    val filterIcon: @Composable () -> Unit = {
        Icon(Icons.Rounded.Delete, "Удалить выбранные", tint = Color(AppTheme.infoColor.toULong()))
    }

    /** The label of the selection row's delete button (ScenarioActionSlots.DeleteAction). */
    val filterLabel: @Composable RowScope.() -> Unit = { ScenarioActionSlots.DeleteAction.Content() }

    /** The add button's icon (DialogActionKind.CREATE_ALARM: Rounded.Add). */
    val createIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Add, "Создать будильник") }
}
