package app.loaders

/**
 * The step row's cancelled drag (kind 12, the only one DeckSummaryContent builds), written from that call: the drag's
 * [offset] goes back to zero and the row is no longer dragged ([dragging] and [onDragChange] get false).
 */
class DeckSummaryLoaderHolder(
    private val onDragChange: (Any?) -> Unit,
    private val offset: b3.p1_2,
    private val dragging: b3.j1_2<*>,
    private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        offset.h(0f)
        (dragging as androidx.compose.runtime.MutableState<Any?>).value = false
        onDragChange(false)
        return Unit
    }
}
