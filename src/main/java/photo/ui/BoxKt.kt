/*
 * Builds vertical box policies, handing back one shared default instance for the default
 * arrangement with start alignment and remembering a policy for any other pair.
 */
@file:JvmName("BoxKt")

package photo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

public val DefaultPolicy: BoxPolicy = BoxPolicy(Arrangements.Default, Alignment.Start)

@Composable
fun rememberPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal): BoxPolicy {
    // The default pair shares one policy instead of remembering a new one.
    if (arrangement == Arrangements.Default && alignment == Alignment.Start) {
        return DefaultPolicy
    }
    // Keyed on both arguments, so a changed arrangement or alignment builds a fresh policy on the
    // next recomposition.
    return remember(arrangement, alignment) { BoxPolicy(arrangement, alignment) }
}
