/** The LazyColumn behind bd.a_2.f (R8's LazyDslKt.LazyColumn): the decompiled content (a Function1 over LazyListScope) runs as the real content. */
package bd

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Only modifier, state, verticalArrangement and content reach the real LazyColumn. Its other
 * parameters, such as contentPadding and reverseLayout, keep their library defaults.
 */
private val lazyColumn: @Composable (Modifier, LazyListState, Arrangement.Vertical, (LazyListScope) -> Unit) -> Unit =
    { modifier, state, arrangement, content -> LazyColumn(modifier, state, verticalArrangement = arrangement, content = content) }

object LazyColumnJoin {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyColumn(modifier: Any?, state: Any?, arrangement: Any?, content: Any?, composer: Composer) {
        val block = content as (Any?) -> Any?
        (lazyColumn as androidx.compose.runtime.internal.ComposableLambda).invoke(
            (join.Join.unhold(modifier) as Modifier?) ?: Modifier,
            join.Join.unhold(state) as LazyListState,
            (join.Join.unhold(arrangement) as Arrangement.Vertical?) ?: Arrangement.Top,
            { scope: LazyListScope -> block(scope); Unit },
            b3.m0_2.real(composer), 0,
        )
        b3.m0_2.sync(composer)
    }
}
