/** The list scroll that ClearSelectionAction launches, under its obfuscated name f2.r0_2 (a suspend lambda R8 merged into Compose foundation's lazy list package): LazyListState.animateScrollToItem(index). */
package f2

import kotlin.coroutines.Continuation

class r0_2(private val state: e2.v_2, private val index: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        state.real.animateScrollToItem(index)
    }
}
