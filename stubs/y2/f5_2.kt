// Compose join: y2.f5_2 = material3 TimePickerKt as R8 left it: j = TimePicker(state, modifier, colors, layoutType) with
// no default mask (R8 folded it): a null modifier or colors and layout type 0 take the defaults.
package y2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
private val timePicker: @Composable (TimePickerState, Modifier) -> Unit = { state, modifier -> TimePicker(state, modifier) }

object f5_2 {
    @JvmStatic
    fun j(state: TimePickerState, modifier: Modifier?, colors: Any?, layoutType: Int, composer: androidx.compose.runtime.Composer, changed: Int) {
        val m = if (modifier == null) Modifier else r3.p_2.real(modifier)
        (timePicker as ComposableLambda).invoke(state, m, b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }
}
