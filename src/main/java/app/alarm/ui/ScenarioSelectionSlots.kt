/*
 * Renders three kinds of selection content from untyped inputs. The kind decides how content and
 * stateHolder are cast, so each caller must pair a kind with matching arguments. Kind 0 is the
 * select-all label, kind 1 a filter panel over a snapshot list, and any other kind a column of
 * category rows.
 */
package app.alarm.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.actions.BoundCallback
import app.actions.ListUpdate
import app.state.StateUpdate
import app.ui.SelectionFilterPanel
import app.ui.StageCategoryRow
import app.ui.screens.DeckListReset
import app.ui.screens.StageCategorySpec
import app.ui.theme.AppTheme

/**
 * The arguments are typed Any so that one class serves every kind; a mismatched pairing throws
 * ClassCastException when Content composes.
 */
internal class ScenarioSelectionSlots(
    private val content: Any,
    private val kind: Int,
    private val stateHolder: Any
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val selected = (stateHolder as MutableState<*>).value as Set<*>
                val items = content as List<*>

                Text(
                    if (selected.size == items.size) "Снять все" else "Выбрать все",
                    color = Color(AppTheme.accentColor.toULong())
                )
            }

            1 -> {
                val enabledState = stateHolder as MutableState<*>
                val values = content as SnapshotStateList<*>

                // values.toSet() gives the panel a deduplicated copy taken at this composition,
                // while the StateUpdate, ListUpdate and DeckListReset callbacks receive the live
                // state and list themselves.
                SelectionFilterPanel(
                    enabledState.value as Boolean,
                    StateUpdate(18, enabledState),
                    values.toSet(),
                    ListUpdate(29, values),
                    DeckListReset(values, 0),
                    DeckListReset(values, 1)
                )
            }

            else -> {
                val spec = content as StageCategorySpec
                val onSelect = stateHolder as Function1<*, *>

                Column(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows follow the order of spec.options, and each row gets a BoundCallback
                    // holding onSelect and that row's category.
                    for (category in spec.options) {
                        StageCategoryRow(category, BoundCallback(onSelect, 18, category))
                    }
                }
            }
        }
    }
}
