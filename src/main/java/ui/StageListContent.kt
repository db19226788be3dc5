package ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.screens.AlarmStepType
import app.ui.screens.StageCategorySpec
import app.ui.screens.ClearSelectionAction
import app.ui.screens.VariantCard
import kotlinx.coroutines.CoroutineScope

/**
 * The step picker's list content (StageScreenContent's LazyColumn, kind 10), written from its caller: one card per
 * section of [items], each the first commit's VariantCard. A click on a section's header opens it and scrolls the
 * list to it, a second click closes it (the first commit's ClearSelectionAction); a step type of the open section goes to [onSelect].
 */
class StageListContent(
    private val items: List<*>,
    private val scope: CoroutineScope,
    private val listState: e2.v_2,
    private val onSelect: zd.c_2,
    private val selected: MutableState<Any?>,
    val kind: Int,
) : zd.c_2 {
    /** The scope under the name ClearSelectionAction takes. */
    private val launcher: le.CoroutineScope = scope as? le.CoroutineScope ?: object : le.CoroutineScope {
        override val coroutineContext get() = scope.coroutineContext
    }

    override fun invoke(p1: Any?): Any? {
        val list = p1 as LazyListScope
        list.itemsIndexed(items.map { it as StageCategorySpec }) { index, spec ->
            val open = selected.value == spec.category
            val action = ClearSelectionAction(spec, launcher, b3.j1_2.of(selected), listState, index)
            val header = { action.invoke(); Unit }
            Card(colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F5F5))) {
                VariantCard(header, open, spec) { type: AlarmStepType -> onSelect.invoke(type) }(this)
            }
        }
        return Unit
    }
}
