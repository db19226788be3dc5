package grid

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A tap on a cell of the number grid: the numbers are tapped in the order of [total]. The next one
 * joins [used] and is selected; when all are used the task is solved ([onSolved]). Another number
 * is a wrong tap: it shows selected with the message for a moment and counts ([onWrong]).
 */
class NumberClickAction(
    private val number: String,
    private val total: List<String>,
    private val used: SnapshotStateList<String>,
    private val onSolved: () -> Unit,
    private val onWrong: () -> Unit,
    private val scope: CoroutineScope,
    private val selected: MutableState<*>,
    private val message: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (number in used) return
        val selection = selected as MutableState<Any?>
        val text = message as MutableState<Any?>
        if (total.getOrNull(used.size) == number) {
            used.add(number)
            selection.value = null
            text.value = ""
            if (used.size == total.size) onSolved()
        } else {
            selection.value = number
            text.value = "Не то число. Найди следующее по порядку."
            onWrong()
            scope.launch {
                delay(650)
                if (selection.value == number) selection.value = null
            }
        }
    }
}
