package app.alarm.ui

import androidx.compose.runtime.MutableState

/**
 * The clicks of the alarm list's header (ScenarioPanelContent): kind 1 clears the selection, which
 * ends multi-select; kinds 2 and 3 (the delete icon and the delete button) open the confirm dialog.
 */
class PanelAction(private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> (state as MutableState<Set<Long>>).value = emptySet()
            else -> (state as MutableState<Boolean>).value = true
        }
    }
}
