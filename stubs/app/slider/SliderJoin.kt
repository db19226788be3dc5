/**
 * material3's Slider pieces under the names app/autostart/ComposeLambda.kt calls: m3_2.a = SliderDefaults, its b = Track(sliderState, modifier, enabled, colors,
 * drawStopIndicator, drawTick, thumbTrackGapSize, trackInsideCornerSize) with the caller's $changed (the nulls and
 * zeros the caller passes for the optional arguments leave them at the library's defaults).
 */
package app.slider

import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

class m3_2 private constructor() {
    fun b(
        state: SliderState, modifier: Modifier?, enabled: Boolean, colors: SliderColors, drawStopIndicator: Any?,
        drawTick: Any?, thumbTrackGapSize: Float, trackInsideCornerSize: Float, composer: Composer, changed: Int,
    ) {
        // $default: modifier (bit 1) when none is given, drawStopIndicator, drawTick and the two sizes (bits 4 to 7).
        val defaults = (if (modifier == null) 0x2 else 0) or 0xF0
        TRACK.invokeWithArguments(
            SliderDefaults, state, r3.p_2.real(modifier ?: Modifier), enabled, colors, drawStopIndicator, drawTick,
            thumbTrackGapSize, trackInsideCornerSize, b3.m0_2.real(composer), changed, defaults,
        )
        b3.m0_2.sync(composer)
    }

    companion object {
        @JvmField
        val a = m3_2()

        private val TRACK = MethodHandles.publicLookup().findVirtual(
            SliderDefaults::class.java, "Track-4EFweAY",
            MethodType.methodType(
                Void.TYPE, SliderState::class.java, Modifier::class.java, Boolean::class.javaPrimitiveType,
                SliderColors::class.java, Function2::class.java, Function3::class.java, Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            ),
        )
    }
}
