/** material3's TimePickerState under its obfuscated name: app.slider.j5_2(hour, minute, is24Hour) is the state its Saver restores (app.crash.MultiLambda kind 26). */
package app.slider

fun j5_2(hour: Int, minute: Int, is24Hour: Boolean) = androidx.compose.material3.TimePickerState(hour, minute, is24Hour)
