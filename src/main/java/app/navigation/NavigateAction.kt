/*
 * Configures navigation options so the captured entry's destination, itself included, is popped
 * before navigating and the target launches single-top. Both type values apply identical settings.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder

class NavigateAction(
    private val backStackEntry: NavBackStackEntry,
    private val type: Int
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        when (type) {
            0 -> {
                p1.popUpTo(backStackEntry.destination.id) { inclusive = true }
                p1.launchSingleTop = true
            }

            else -> {
                p1.popUpTo(backStackEntry.destination.id) { inclusive = true }
                p1.launchSingleTop = true
            }
        }
    }
}
