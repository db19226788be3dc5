/*
 * Builds the rows of a lazy scenario list in a fixed order: the header panel first, then either an
 * empty-state item or the nearest-alarm card, a list header and one row per scenario, and always a
 * footer last. The class is itself the LazyListScope content lambda, so every call to invoke
 * rebuilds the panel and the row content from the current fields.
 */
package app.alarm.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ah.AlarmScenario
import java.time.Instant
import join.Join

internal class ScenarioListContent(
    private val selectedState: MutableState<Set<Long>>,
    private val filterState: MutableState<Boolean>,
    private val items: List<AlarmScenario>,
    private val onSelect: () -> Unit,
    private val onDelete: (Long, String) -> Unit,
    private val onClear: (AlarmScenario, Boolean) -> Unit,
    private val multiSelect: Boolean,
    private val showEmptyHint: Boolean
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyListScope) {
        val lazy = p1
        val panel = ScenarioPanelContent(multiSelect, onSelect, selectedState, filterState, items)
        lazy.item { panel.Content() }
        if (items.isEmpty()) {
            val emptyState = emptyStateContent(showEmptyHint)
            lazy.item(content = emptyState)
        } else {
            // Captured once, so every scenario is compared against the same instant.
            val now = Instant.now()
            // Earliest upcoming trigger among enabled alarms
            val nearest = items.filter { it.enabled && it.nextTriggerAt?.isAfter(now) == true }.minByOrNull { it.nextTriggerAt!! }
            if (nearest != null) {
                val nearestCard = nextAlarmItem(nearest)
                lazy.item(content = nearestCard)
            }
            lazy.item(content = ComposableGroup.listHeader)
            val keySelector = { item: AlarmScenario -> item.id } // ValueDecoder kind 1 (its class waits)
            val itemContent = ListItemContent(items, multiSelect, functions.Function2 { id, mode -> onDelete(id as Long, mode as String) }, functions.Function2 { alarm, on -> onClear(alarm as AlarmScenario, on as Boolean) }, b3.j1_2.of(selectedState))
            // Rows are keyed by scenario id, and Compose requires unique keys, so duplicate ids
            // throw. Stable keys also keep each row's state with its scenario when the list
            // reorders.
            lazy.items(
                count = items.size,
                key = { index -> keySelector(items[index]) },
                itemContent = Join.adapt(itemContent) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        lazy.item(content = ComposableGroup.listFooter)
    }
}
