/** R8-merged statics under the obfuscated name u2.k0_2: a = the unspecified AnimationVector2D (both components NaN) that Offset's vector converter gives for Offset.Unspecified. */
package u2

import androidx.compose.animation.core.AnimationVector2D

object k0_2 {
    @JvmField
    val a: AnimationVector2D = AnimationVector2D(Float.NaN, Float.NaN)
}
