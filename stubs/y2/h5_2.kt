// Compose join: y2.h5_2 = material3 TimePickerState as decompiled code types it (the time card's picker state).
package y2

typealias h5_2 = androidx.compose.material3.TimePickerState
