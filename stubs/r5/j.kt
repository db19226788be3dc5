/** Compose ui's AndroidView under its obfuscated name: r5.j.b(factory, modifier, update, composer, changed, default) = AndroidView(factory, modifier, update); default bit 2 leaves update at its no-op default. */
package r5

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

private val androidView: @Composable (Function1<Context, View>, Modifier, Function1<View, Unit>?) -> Unit = { factory, modifier, update ->
    if (update == null) AndroidView(factory, modifier) else AndroidView(factory, modifier, update)
}

object j {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(factory: Any, modifier: Modifier, update: Any?, composer: Composer, changed: Int, default: Int) {
        (androidView as androidx.compose.runtime.internal.ComposableLambda)
            .invoke(factory, join.Join.unhold(modifier) as Modifier, if (default and 4 != 0) null else update, b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }
}
