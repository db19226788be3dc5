package chips

import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

// The schedule card's chips (RepeatSettingsContent kind 1), written from that caller: a selectable chip with its label
// that runs its action when clicked.
private val chip: @Composable (String, Boolean, Modifier, Function0<Any?>) -> Unit = { label, selected, modifier, onClick ->
    FilterChip(selected, { onClick() }, { Text(label) }, modifier)
}

object ChipComposables {
    /** The mode chip ("Одноразово", "Повторять"). */
    @JvmStatic
    fun OptionChip(label: String, selected: Boolean, modifier: Modifier, onClick: Function0<Any?>, composer: b3.m0_2, changed: Int) {
        (chip as ComposableLambda).invoke(label, selected, r3.p_2.real(modifier), onClick, b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }

    /** A weekday's chip ("Пн" ... "Вс"). */
    @JvmStatic
    fun DayChip(label: String, selected: Boolean, modifier: Modifier, onClick: Function0<Any?>, composer: b3.m0_2, changed: Int) {
        (chip as ComposableLambda).invoke(label, selected, r3.p_2.real(modifier), onClick, b3.m0_2.real(composer), 0)
        b3.m0_2.sync(composer)
    }
}
