package app.alarm.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ah.AlarmScenario
import app.camera.ValueDecoder
import java.time.Instant

internal class ScenarioListContent(
    private val selectedState: MutableState<Set<Int>>,
    private val filterState: MutableState<Boolean>,
    private val items: List<AlarmScenario>,
    private val onSelect: () -> Unit,
    private val onDelete: (Any?, Any?) -> Unit,
    private val onClear: (Any?, Any?) -> Unit,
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
            val emptyState = EmptyStateContent(0, showEmptyHint)
            lazy.item { emptyState.Content() }
        } else {
            val now = Instant.now()
            // Earliest upcoming trigger among enabled alarms
            val nearest = items.filter { it.enabled && it.nextTriggerAt?.isAfter(now) == true }.minByOrNull { it.nextTriggerAt!! }
            if (nearest != null) {
                val nearestCard = AlarmActionContent(0, nearest)
                lazy.item { nearestCard.Content() }
            }
            lazy.item(content = ComposableGroup.listHeader)
            val keySelector = ValueDecoder(1)
            val itemContent = ListItemContent(items, multiSelect, onDelete, onClear, selectedState)
            lazy.items(
                count = items.size,
                key = { index -> keySelector(items[index]) }
            ) { index -> itemContent.Content(index) }
        }
        lazy.item(content = ComposableGroup.listFooter)
    }
}
