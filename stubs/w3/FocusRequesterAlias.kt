/** Compose's FocusRequester under its obfuscated name w3.u_2 (the code box's focus target). */
package w3

typealias u_2 = androidx.compose.ui.focus.FocusRequester
