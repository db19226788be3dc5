/** Compose's FocusManager under its obfuscated names: w3.l_2 (the FocusManager a screen holds) and w3.o_2 (the focus owner behind it). */
package w3

typealias l_2 = androidx.compose.ui.focus.FocusManager
typealias o_2 = androidx.compose.ui.focus.FocusManager
