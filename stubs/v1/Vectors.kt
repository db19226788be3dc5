/** Compose animation vectors under their obfuscated names: v1.k_2 = AnimationVector1D, v1.l_2 = AnimationVector2D, v1.n_2 = AnimationVector4D, v1.h_2 = AnimationVector; the fields R8 named a..d read the real components. */
package v1

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D

typealias h_2 = AnimationVector
typealias k_2 = AnimationVector1D
typealias l_2 = AnimationVector2D
typealias n_2 = AnimationVector4D

val AnimationVector1D.a: Float get() = value
val AnimationVector2D.a: Float get() = v1
val AnimationVector2D.b: Float get() = v2
val AnimationVector4D.a: Float get() = v1
val AnimationVector4D.b: Float get() = v2
val AnimationVector4D.c: Float get() = v3
val AnimationVector4D.d: Float get() = v4
