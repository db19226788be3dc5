// Compose join: app.slider.o4_2 = androidx.compose.material3.TimePickerColors (final) as decompiled code types it (the time picker's
// colours: PeriodToggleImpl, TaggedInvoker's last kind, f5_2.i): a holder of the real value; b and e are the clock's selector and
// centre colours that app.animation.DispatchLambda kind 16 reads (never run by the app).
package app.slider

import androidx.compose.material3.TimePickerColors

class o4_2(@JvmField val real: TimePickerColors) : join.Held {
    override fun held(): Any = real

    val b: Long get() = real.selectorColor.value.toLong()

    val e: Long get() = real.clockDialSelectedContentColor.value.toLong()
}
