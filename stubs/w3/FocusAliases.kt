/** Compose's FocusManager under its obfuscated names: w3.l_2 (the FocusManager a screen holds) and w3.o_2 (the focus owner behind it). */
package w3

typealias l_2 = androidx.compose.ui.focus.FocusManager
typealias o_2 = androidx.compose.ui.focus.FocusManager

/** w3.z_2 = FocusState as a focus-change callback receives it; a() = isFocused (callers import it). */
typealias z_2 = androidx.compose.ui.focus.FocusState
fun androidx.compose.ui.focus.FocusState.a(): Boolean = isFocused

/** w3.y_2 = FocusState as DispatchLambda kind 25 receives it. */
typealias y_2 = androidx.compose.ui.focus.FocusState
