/** Compose foundation's DpCornerSize (private there) under its obfuscated name i2.b_2: a corner of [size] dp, as the step picker's sheet builds its RoundedCornerShape. */
package i2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class b_2(private val size: Float) : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float = with(density) { size.dp.toPx() }
    override fun equals(other: Any?): Boolean = other is b_2 && other.size == size
    override fun hashCode(): Int = size.hashCode()
}
