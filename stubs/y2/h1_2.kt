// Compose join: y2.h1_2 = material3 FloatingActionButtonKt as R8 left it: a = FloatingActionButton(onClick, modifier, shape,
// containerColor, contentColor, elevation, content) with no default mask (R8 folded it): a null modifier, shape or
// elevation takes the default.
package y2

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

private val fab: @Composable (() -> Unit, Modifier, Shape?, Long, Long, FloatingActionButtonElevation?, @Composable () -> Unit) -> Unit =
    { onClick, modifier, shape, container, content, elevation, block ->
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            shape = shape ?: FloatingActionButtonDefaults.shape,
            containerColor = Color(container.toULong()),
            contentColor = Color(content.toULong()),
            elevation = elevation ?: FloatingActionButtonDefaults.elevation(),
            content = block,
        )
    }

object h1_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(onClick: Function0<Any?>, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long, elevation: Any?,
          content: Any, composer: Composer, changed: Int) {
        // Only bit 0 of changed is passed on, so the caller's change flags for each parameter are
        // dropped and every argument counts as uncertain.
        val block = join.Join.unhold(content).let { if (it is androidx.compose.runtime.internal.ComposableLambda) it else join.Join.adapt(content) }
        (fab as ComposableLambda).invoke(
            { onClick.invoke(); Unit }, if (modifier == null) Modifier else r3.p_2.real(modifier), shape, containerColor, contentColor,
            elevation, block, b3.m0_2.real(composer), changed and 1)
        b3.m0_2.sync(composer)
    }
}
