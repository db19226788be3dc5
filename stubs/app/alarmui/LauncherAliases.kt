/** activity-compose's ManagedActivityResultLauncher under its obfuscated name app.alarmui.o_2 (used raw); W(input) = launch(input) (callers import it). */
package app.alarmui

import androidx.activity.compose.ManagedActivityResultLauncher

typealias o_2 = ManagedActivityResultLauncher<Any?, Any?>

fun ManagedActivityResultLauncher<Any?, Any?>.W(input: Any?) = launch(input)

/** activity's ActivityResultLauncher as the app's permission actions type it (DispatchAction): launch(permission) asks for it. */
typealias PermissionRequester = androidx.activity.result.ActivityResultLauncher<String>
