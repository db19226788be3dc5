/**
 * Compose join: photo.ui.SizeModifiers, PaddingModifiers and SpacingSpec = foundation layout's size, padding and
 * ColumnScope.align modifiers under the renamed files' names (Kotlin, because their JVM names are mangled); each
 * returns the holder modifier.Modifier. LayoutPolicy = the type they give the column policy photo.ui.BoxKt remembers.
 */
package photo.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

private fun real(m: Modifier): Modifier = r3.p_2.real(m)

object SizeModifiers {
    /** Modifier.fillMaxSize() */
    @JvmField val FillMax: modifier.Modifier = modifier.Modifier(Modifier.fillMaxSize())
    @JvmStatic fun fillMaxWidth(m: Modifier, fraction: Float): modifier.Modifier = modifier.Modifier(real(m).fillMaxWidth(fraction))
    /** the merged file's (AppUtilsKt) name of fillMaxWidth(fraction) */
    @JvmStatic fun fill(m: Modifier, fraction: Float): modifier.Modifier = fillMaxWidth(m, fraction)
}

object PaddingModifiers {
    @JvmStatic fun padding(m: Modifier, all: Float): modifier.Modifier = modifier.Modifier(real(m).padding(all.dp))
    @JvmStatic fun fillMaxSize(m: Modifier): modifier.Modifier = modifier.Modifier(real(m).fillMaxSize())
}

/** ColumnScope.align(alignment) on an empty modifier (foundation's HorizontalAlignElement). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class SpacingSpec(alignment: Alignment.Horizontal) :
    modifier.Modifier(with(androidx.compose.foundation.layout.ColumnScopeInstance as ColumnScope) { Modifier.align(alignment) })

interface LayoutPolicy : MeasurePolicy

/** BoxKt's box measure policy under the renamed files' name (layout.BoxLayout.measurePolicy). */
object BoxMeasure {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): measure.MeasurePolicy =
        layout.BoxLayout.measurePolicy(alignment, propagateMinConstraints)
}
