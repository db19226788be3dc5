// compose-animation's infiniteRepeatable (its JVM name is mangled) for Transitions.repeatSpec.
package app.ui.motion

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.infiniteRepeatable

fun restartingSpec(animation: DurationBasedAnimationSpec<Float>): InfiniteRepeatableSpec<Float> = infiniteRepeatable(animation)
