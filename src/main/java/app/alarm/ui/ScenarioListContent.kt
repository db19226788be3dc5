package app.alarm.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ah.AlarmScenario
import java.time.Instant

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
    /**
     * The panel comes first and the footer last in both branches. The empty state replaces the
     * nearest card, the header and the rows.
     */
    override fun invoke(p1: LazyListScope) {
        val lazy = p1
        val panel = ScenarioPanelContent(multiSelect, onSelect, selectedState, filterState, items)
        lazy.item { panel.Content() }
        if (items.isEmpty()) {
            val emptyState = emptyStateContent(showEmptyHint)
            lazy.item(content = emptyState)
        } else {
            val now = Instant.now()
            // Earliest upcoming trigger among enabled alarms
            val nearest = items.filter { it.enabled && it.nextTriggerAt?.isAfter(now) == true }.minByOrNull { it.nextTriggerAt!! }
            if (nearest != null) {
                val nearestCard = nextAlarmItem(nearest)
                lazy.item(content = nearestCard)
            }
            lazy.item(content = ComposableGroup.listHeader)
            val keySelector = { item: AlarmScenario -> item.id } // ValueDecoder kind 1 (its class waits)
            val itemContent = alarmRowContent(items, multiSelect, onDelete, onClear, selectedState)
            lazy.items(
                count = items.size,
                key = { index -> keySelector(items[index]) },
                itemContent = itemContent
            )
        }
        lazy.item(content = ComposableGroup.listFooter)
    }
}
