// Compose join: y3.ColorJoin = the androidx.compose.ui.graphics.Color members whose JVM names are mangled (Black, White, copy), for y3.s_2.
package y3

import androidx.compose.ui.graphics.Color

object ColorJoin {
    @JvmStatic fun black(): Long = Color.Black.value.toLong()
    @JvmStatic fun white(): Long = Color.White.value.toLong()
    /** color.copy(alpha = alpha) */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    /** Color.alpha, red, green, blue of a packed colour */
    @JvmStatic fun alpha(color: Long): Float = Color(color.toULong()).alpha
    @JvmStatic fun red(color: Long): Float = Color(color.toULong()).red
    @JvmStatic fun green(color: Long): Float = Color(color.toULong()).green
    @JvmStatic fun blue(color: Long): Float = Color(color.toULong()).blue
}
