// Compose join: c2.ModifierJoin = the non-composable foundation layout modifiers behind c2.c_2 / c2.o1_2 / layout.SizeModifiers (padding variants, aspectRatio, fillMaxWidth, fillMaxSize, height), in Kotlin because their JVM names are mangled.
package c2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ModifierJoin {
    private fun of(m: Modifier): r3.p_2 = r3.p_2.of(m)
    private fun r(m: Modifier): Modifier = r3.p_2.real(m)
    /**
     * Each Float argument is a dp count turned into Dp here, where the library extensions take Dp.
     * For example, padding(m, 4f) gives 4.dp on every side.
     */
    @JvmStatic fun padding(modifier: Modifier, all: Float): r3.p_2 = of(r(modifier).padding(all.dp))
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): r3.p_2 = of(r(modifier).padding(horizontal.dp, vertical.dp))
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): r3.p_2 =
        of(r(modifier).padding(start.dp, top.dp, end.dp, bottom.dp))
    @JvmStatic fun aspectRatio(modifier: Modifier, ratio: Float): r3.p_2 = of(r(modifier).aspectRatio(ratio))
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): r3.p_2 = of(r(modifier).fillMaxWidth(fraction))
    @JvmStatic fun height(modifier: Modifier, height: Float): r3.p_2 = of(r(modifier).height(height.dp))
    @JvmStatic fun size(modifier: Modifier, size: Float): r3.p_2 = of(r(modifier).size(size.dp))
    /**
     * This member and fillMaxSize and fillMaxHeight below start from the bare Modifier, not from a
     * passed chain. They return the result unwrapped, with the library's default fraction of 1f.
     */
    @JvmStatic fun fillMaxWidth(): Modifier = Modifier.fillMaxWidth()
    @JvmStatic fun padding(modifier: Modifier, values: androidx.compose.foundation.layout.PaddingValues): r3.p_2 = of(r(modifier).padding(values))
    @JvmStatic fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): r3.p_2 =
        of(r(modifier).sizeIn(minWidth.dp, minHeight.dp, maxWidth.dp, maxHeight.dp))
    @JvmStatic fun heightIn(modifier: Modifier, min: Float, max: Float): r3.p_2 = of(r(modifier).heightIn(min.dp, max.dp))
    @JvmStatic fun fillMaxSize(): Modifier = Modifier.fillMaxSize()
    @JvmStatic fun fillMaxHeight(): Modifier = Modifier.fillMaxHeight()
}

/** Arrangement.spacedBy(space.dp) for c2.i_2.g (a mangled name in Java). */
object ArrangementJoin {
    @JvmStatic fun spacedBy(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
        androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
    /** Arrangement.spacedBy(space.dp, Alignment.CenterVertically) for c2.i_2.h. */
    @JvmStatic fun spacedByCentered(space: Float): androidx.compose.foundation.layout.Arrangement.Vertical =
        androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp, androidx.compose.ui.Alignment.CenterVertically)
}
