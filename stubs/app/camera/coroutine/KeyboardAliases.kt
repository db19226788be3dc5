/** Compose's SoftwareKeyboardController under its obfuscated names: app.camera.coroutine.h2_2 (the controller a screen holds) and k1_2 (its implementation). */
package app.camera.coroutine

typealias h2_2 = androidx.compose.ui.platform.SoftwareKeyboardController
typealias k1_2 = androidx.compose.ui.platform.SoftwareKeyboardController
