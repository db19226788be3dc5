/*
 * Renders LoginScreen as a navigation destination and gives it a callback that pops the back
 * stack, returning to the previous destination.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

internal class ComposableRouteContent(
    private val navigator: NavController,
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        LoginScreen({ navigator.popBackStack() })
    }
}
